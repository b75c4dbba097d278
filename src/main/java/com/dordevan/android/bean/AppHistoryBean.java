/*
 * Wraps a list of MyAppInfo. The list is null until setAppInfos is called and is shared, not
 * copied.
 */
package com.dordevan.android.bean;

import java.util.ArrayList;

public class AppHistoryBean {

    private ArrayList<MyAppInfo> appInfos;

    public ArrayList<MyAppInfo> getAppInfos() {
        return appInfos;
    }

    public void setAppInfos(ArrayList<MyAppInfo> appInfos) {
        this.appInfos = appInfos;
    }
}
