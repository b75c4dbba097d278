/*
 * Handles the result of the load that InterstitialAdManager requested. On success it checks that
 * the loaded ad is ready, attaches the manager's listener and shows the ad on the manager's
 * activity; after that, InterstitialAdListener receives the ad events. On failure it notifies the
 * manager's callback and removes the activity's insert-ad mark, so the page is not left marked as
 * showing an ad.
 */
package com.dordevan.android.adUtils;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.dordevan.android.utils.AccountStorage;

import common.AppUtils;

/**
 * Shows the interstitial as soon as it loads. On load failure it calls onAdFailed() and clears the
 * insert-ad mark.
 */
public class InterstitialLoadCallback implements GMInterstitialFullAdLoadCallback {
    public final InterstitialAdManager manager;
    public InterstitialLoadCallback(InterstitialAdManager manager){
        this.manager=manager;
    }
    @Override
    public void onInterstitialFullAdLoad() {
        Log.e("Wallpaper", "load interaction ad success ! ");
        if (manager.loader != null) {
            GMInterstitialFullAd loadedAd = manager.loader.wrapper.interstitialFullAd;
            // A missing or not-ready ad is ignored: nothing is shown and adCallback hears nothing
            // for this request.
            boolean isReady = loadedAd != null && loadedAd.isReady();
            if (isReady) {
                // Attach the listener and show the ad right away
                Activity activity = (Activity) manager.context;
                GMInterstitialFullAdListener listener = manager.adListener;
                InterstitialAdWrapper wrapper = manager.loader.wrapper;
                if (wrapper != null) {
                    GMInterstitialFullAd ad = wrapper.interstitialFullAd;
                    if (ad != null) {
                        // The listener must be set before showAd, or the show, close and failure
                        // events would not reach InterstitialAdListener.
                        ad.setAdInterstitialFullListener(listener);
                        manager.loader.wrapper.interstitialFullAd.showAd(activity);
                    }
                }
            }
        }
    }

    @Override
    public void onInterstitialFullCached() {
        Log.d("Wallpaper", "onFullVideoCached....缓存成功！");
    }

    @Override
    public void onInterstitialFullLoadFail(@NonNull AdError adError) {
        // A load failure calls onAdFailed(), as a show failure does, and then clears the mark set in
        // showInterstitialAd.
        if (manager.adCallback!=null){
            ((AdInterceptorCallback) manager.adCallback).onAdFailed();
        }
        // The mark is cleared under the same insert-id condition under which showInterstitialAd
        // set it.
        if (AccountStorage.getAdConfig(manager.context).getInsertId().equals(manager.adId)){
            String className=((Activity) manager.context).getLocalClassName();
           AppUtils.clearInsertAdShowing(className);
        }
        Log.e("Wallpaper", "load interaction ad error : " + adError.code + ", " + adError.message);
    }
}
