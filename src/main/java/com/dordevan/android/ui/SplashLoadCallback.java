/*
 * Reacts to the outcome of loading the splash ad on behalf of HomeSplashActivity, writing straight
 * into that activity's fields. A failure and a timeout both hand control to goNext. A success
 * marks the ad as required, shows it, and attaches a min-window listener built from the ad view.
 */
package com.dordevan.android.ui;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

/**
 * Shows a loaded splash ad in the splash container. A failed or timed-out load ends this ad
 * round through goNext.
 */
public class SplashLoadCallback implements GMSplashAdLoadCallback {
    public final HomeSplashActivity splashActivity;

    public SplashLoadCallback(HomeSplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        Log.d(HomeSplashActivity.TAG, "onSplashAdLoadFail " + adError.code + ", " + adError.message);
        splashActivity.goNext();
    }

    @Override
    public void onSplashAdLoadSuccess() {
        Log.d(HomeSplashActivity.TAG, "onSplashAdLoadSuccess");
        splashActivity.isAdRequired = true;
        splashActivity.splashAd.showAd(splashActivity.splashContainer);
        // Built after showAd because it takes the container's first child as it stands once showAd
        // has run.
        splashActivity.minWindowListener = splashActivity.new SplashMinWindowListener(splashActivity,
                splashActivity.splashAd, splashActivity.splashContainer.getChildAt(0), true);
        // The instance kept on the activity is the same one registered on the ad, so both refer to
        // one listener.
        splashActivity.splashAd.setMinWindowListener(splashActivity.minWindowListener);
    }

    @Override
    public void onAdLoadTimeout() {
        Log.d(HomeSplashActivity.TAG, "onAdLoadTimeout");
        splashActivity.goNext();
    }
}
