/*
 * Plain holder for five string ids. Each starts as the empty string, so the getters return
 * non-null values unless a setter is passed null. The getters and setters read and write the
 * fields directly, with no checks.
 */
package com.dordevan.android.bean;

/**
 * 广告位配置
 */
public class ADConfigInfo {

    private String appId = "";
    private String screenId = "";
    private String insertId = "";
    private String infoStreamId = "";
    private String encourageId = "";

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getInsertId() {
        return insertId;
    }

    public void setInsertId(String insertId) {
        this.insertId = insertId;
    }

    public String getInfoStreamId() {
        return infoStreamId;
    }

    public void setInfoStreamId(String infoStreamId) {
        this.infoStreamId = infoStreamId;
    }

    public String getEncourageId() {
        return encourageId;
    }

    public void setEncourageId(String encourageId) {
        this.encourageId = encourageId;
    }
}
