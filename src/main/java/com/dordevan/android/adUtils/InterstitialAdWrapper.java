/*
 * Holds one interstitial reference. After dispose() the field is null, so callers must check it
 * before use.
 */
package com.dordevan.android.adUtils;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;

/**
 * Holds the interstitial until it has closed.
 */
public class InterstitialAdWrapper {
    public GMInterstitialFullAd interstitialFullAd;

    public InterstitialAdWrapper(GMInterstitialFullAd interstitialFullAd) {
        this.interstitialFullAd = interstitialFullAd;
    }

    public void dispose() {
        interstitialFullAd = null;
    }
}
