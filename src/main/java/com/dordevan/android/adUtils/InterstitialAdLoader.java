/*
 * Constructing this wraps a new interstitial for adId and starts loadAd at once, with a 600 x 600
 * image size and callback as the load listener. The public wrapper field lets the caller show the
 * ad later.
 */
package com.dordevan.android.adUtils;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * Starts loading the interstitial for adId at once; callback hears how the load ended.
 */
public class InterstitialAdLoader {
    public InterstitialAdWrapper wrapper;

    public InterstitialAdLoader(Activity activity, String adId, InterstitialLoadCallback callback) {
        wrapper = new InterstitialAdWrapper(new GMInterstitialFullAd(activity, adId));
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setImageAdSize(600, 600)
                .build();
        wrapper.interstitialFullAd.loadAd(adSlot, callback);
    }
}
