/*
 * Requests one native ad, with width set to the screen width and height passed as 0. On success it
 * replaces the container's children with the first ad's view. A failure only logs, and an empty
 * list returns before the container is touched, so its existing content stays.
 */
package com.dordevan.android.adUtils;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

/**
 * Loads one stream ad as wide as the screen into a container; without an ad the container stays
 * as it is.
 */
public class AdStreamLoader {
    public final FragmentActivity activity;

    public AdStreamLoader(FragmentActivity activity) {
        this.activity = activity;
    }

    public void load(final FrameLayout container, String adId) {
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activity), 0)
                .setAdCount(1)
                .build();
        new GMUnifiedNativeAd(activity, adId).loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                if (ads.isEmpty()) {
                    return;
                }
                // Clearing first means repeated loads into the same container show one ad instead
                // of stacking views.
                container.removeAllViews();
                container.addView(ads.get(0).getExpressView());
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                Log.d("AdStreamLoader", "load stream ad error : " + adError.code + ", " + adError.message);
            }
        });
    }
}
