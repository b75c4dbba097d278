// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
// A load answers on the main thread: onInterstitialFullLoadFail, or with GMMediationAdSdk.testFill
// onInterstitialFullAdLoad; showAd then reports onInterstitialFullShow.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * A filled load sets ready and showAd clears it, so each filled load allows one show. A showAd on
 * an unloaded ad returns without calling the listener, and getShowEcpm always gives null.
 */
public class GMInterstitialFullAd {
    public final Activity activity;
    public final String adUnitId;
    public GMInterstitialFullAdListener listener;
    public boolean ready = false;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, final GMInterstitialFullAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (GMMediationAdSdk.testFill) {
                    ready = true;
                    callback.onInterstitialFullAdLoad();
                } else {
                    callback.onInterstitialFullLoadFail(new AdError(20005, "no fill"));
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onInterstitialFullShow();
        }
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }
}
