/*
 * Splash ad loader callback that only keeps the HomeSplashActivity min-window listener passed to
 * it and overrides no methods.
 */
package com.dordevan.android.ui;

import com.dordevan.android.adUtils.SplashAdLoader;

public class SplashAdCallback implements SplashAdLoader.Callback {
    public final HomeSplashActivity.SplashMinWindowListener minWindowListener;

    public SplashAdCallback(HomeSplashActivity.SplashMinWindowListener minWindowListener) {
        this.minWindowListener = minWindowListener;
    }
}
