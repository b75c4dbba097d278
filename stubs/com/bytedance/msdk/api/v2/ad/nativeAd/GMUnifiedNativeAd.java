// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
// A load answers on the main thread: onAdLoadedFail, or with GMMediationAdSdk.testFill one ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Collections;

public class GMUnifiedNativeAd {
    public final Context context;
    public final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative adSlot, final GMNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (GMMediationAdSdk.testFill) {
                    callback.onAdLoaded(Collections.singletonList(new GMNativeAd(context)));
                } else {
                    callback.onAdLoadedFail(new AdError(20005, "no fill"));
                }
            }
        });
    }
}
