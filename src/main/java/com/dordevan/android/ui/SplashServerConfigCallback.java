/*
 * Handles the app-config request that SplashTrackSwitchCallback starts. Both outcomes save a
 * config through AccountStorage and then continue on the splash activity: login runs when no token
 * is stored, and fetchUserInfo runs otherwise. On success the saved value comes from the
 * activity's serverConfig when that exists, stage becomes 2, and the SDKs are initialised when the
 * value is 0.
 */
package com.dordevan.android.ui;

import android.text.TextUtils;

import com.dordevan.android.MyApplication;
import com.dordevan.android.bean.MyAppServerConfigInfo;
import com.dordevan.android.net.interceptors.RequestCallback;
import com.dordevan.android.utils.AccountStorage;

import common.AppUtils;

public class SplashServerConfigCallback implements RequestCallback {
    public final HomeSplashActivity splashActivity;

    public SplashServerConfigCallback(HomeSplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onError(String code, String message, String data) {
        // When no locally derived config exists, a new config with value 0 is saved as the
        // fallback.
        if (this.splashActivity.serverConfig == null) {
            MyAppServerConfigInfo appServerConfigInfo = new MyAppServerConfigInfo();
            appServerConfigInfo.setValue("0");
            AccountStorage.saveAppConfig(this.splashActivity, appServerConfigInfo);
        } else {
            AccountStorage.saveAppConfig(this.splashActivity, this.splashActivity.serverConfig);
        }
        // TextUtils.isEmpty treats null and an empty string alike, so a token that was never
        // stored also leads to login.
        if (TextUtils.isEmpty(AccountStorage.getToken(this.splashActivity))) {
            this.splashActivity.login();
        } else {
            this.splashActivity.fetchUserInfo();
        }
    }

    @Override
    public void onSuccess(Object data) {
        MyAppServerConfigInfo info = (MyAppServerConfigInfo) data;
        if (info == null) { // 请求成功但没有配置数据：与请求失败一样处理
            onError(null, null, null);
            return;
        }
        if (!(this.splashActivity.serverConfig == null || info == null)) {
            // The server's value is replaced by the local one. For example, a track switch value
            // of "0" gave serverConfig the value 1, so 1 is saved and initSdks is skipped.
            info.setValue(this.splashActivity.serverConfig.getValue() + "");
        }
        AccountStorage.saveAppConfig(this.splashActivity, info);
        // Only the success path sets stage. onError leaves it unchanged.
        this.splashActivity.stage = 2;
        if (info.getValue() == 0) {
            AppUtils.initSdks(MyApplication.getInstance().getApplicationContext());
        }
        if (TextUtils.isEmpty(AccountStorage.getToken(this.splashActivity))) {
            this.splashActivity.login();
        } else {
            this.splashActivity.fetchUserInfo();
        }
        System.out.println("configInfo======:" + AppUtils.toJson(info));
    }
}
