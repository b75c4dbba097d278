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
        if (this.splashActivity.serverConfigInfo == null) {
            MyAppServerConfigInfo appServerConfigInfo = new MyAppServerConfigInfo();
            appServerConfigInfo.setValue("0");
            AccountStorage.saveAppConfig(this.splashActivity, appServerConfigInfo);
        } else {
            AccountStorage.saveAppConfig(this.splashActivity, this.splashActivity.serverConfigInfo);
        }
        if (TextUtils.isEmpty(AccountStorage.getToken(this.splashActivity))) {
            this.splashActivity.proceedWithoutToken();
        } else {
            this.splashActivity.proceedWithToken();
        }
    }

    @Override
    public void onSuccess(Object data) {
        MyAppServerConfigInfo info = (MyAppServerConfigInfo) data;
        if (!(this.splashActivity.serverConfigInfo == null || info == null)) {
            info.setValue(this.splashActivity.serverConfigInfo.getValue() + "");
        }
        AccountStorage.saveAppConfig(this.splashActivity, info);
        this.splashActivity.configStatus = 2;
        if (info.getValue() == 0) {
            AppUtils.initSdks(MyApplication.getInstance().getApplicationContext());
        }
        if (TextUtils.isEmpty(AccountStorage.getToken(this.splashActivity))) {
            this.splashActivity.proceedWithoutToken();
        } else {
            this.splashActivity.proceedWithToken();
        }
        System.out.println("configInfo======:" + AppUtils.toJson(info));
    }
}
