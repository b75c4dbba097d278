package com.dordevan.android.ui;

import com.dordevan.android.interceptors.VisibilityInterceptor;

/**
 * PrivacyDialog's answer on a first launch: agreeing goes on with the start, as an agreed launch
 * does; refusing has already closed the splash.
 */
public class SplashPrivacyCallback implements VisibilityInterceptor {
    public final HomeSplashActivity splashActivity;

    public SplashPrivacyCallback(HomeSplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onShow() {
        com.github.gzuliyujiang.oaid.DeviceID.getOAID(splashActivity, new SplashOaidListener(splashActivity));
    }

    @Override
    public void onHide() {
    }
}
