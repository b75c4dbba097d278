package com.dordevan.android.ui;

import com.dordevan.android.adUtils.SplashAdLoader;

public class SplashAdCallback implements SplashAdLoader.Callback {
    public final HomeSplashActivity.AdLoadCallback splashCallback;

    public SplashAdCallback(HomeSplashActivity.AdLoadCallback splashCallback) {
        this.splashCallback = splashCallback;
    }
}
