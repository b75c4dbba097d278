package com.dordevan.android.ui;

import com.dordevan.android.adUtils.SplashAdLoader;

public class SplashAdCallback implements SplashAdLoader.Callback {
    public final HomeSplashActivity.SplashMinWindowListener splashCallback;

    public SplashAdCallback(HomeSplashActivity.SplashMinWindowListener splashCallback) {
        this.splashCallback = splashCallback;
    }
}
