/*
 * Receives the SDK's full-screen interstitial events for one InterstitialAdManager and turns them
 * into app-side effects. Show and click events report the ad's eCPM through AppUtils.reportAdEcpm,
 * and show also raises MyApplication.innerAdShowCount. Close, show failure and video error clear
 * the activity's insert-ad mark and notify the manager's callback. Every handler reads its state
 * from the manager at event time: loader.wrapper for the live ad, adId, context and adCallback.
 * The manager creates this listener before the loader, and InterstitialLoadCallback attaches it to
 * the ad just before showAd.
 */
package com.dordevan.android.adUtils;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.dordevan.android.MyApplication;
import com.dordevan.android.utils.AccountStorage;

import java.util.Objects;

import common.AppUtils;

/**
 * Sends SDK events to manager.adCallback: onAdClosed() when the ad closes, onAdFailed() on show
 * failure or video error. Clears the insert-ad mark only when adId is the configured insert id.
 */
public class InterstitialAdListener implements GMInterstitialFullAdListener {
    /**
     * Shared with InterstitialLoadCallback; nothing is copied, so later changes to the manager's
     * fields are seen by every handler.
     */
    public final InterstitialAdManager manager;
    public InterstitialAdListener(InterstitialAdManager manager){
        this.manager=manager;
    }
    @Override
    public void onAdLeftApplication() {
        Log.d("Wallpaper", "onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        Log.d("Wallpaper", "onAdOpened");

    }

    @Override
    public void onInterstitialFullClick() {
        Log.d("Wallpaper", "onInterstitialFullClick");
        // Each link of the loader, wrapper and ad chain is checked; a null anywhere skips the eCPM
        // report without error.
        if (manager.loader != null) {

            InterstitialAdWrapper wrapper = manager.loader.wrapper;
            if (wrapper != null) {
                // The ad is still on screen; it is released when it closes.
                GMInterstitialFullAd ad = wrapper.interstitialFullAd;
                if (ad != null) {
                    GMAdEcpmInfo showEcpm = ad.getShowEcpm();

                    // A missing show eCPM ends the handler without reporting.
                    if (showEcpm == null) return;
                    showEcpm.getPreEcpm();

                   // The last argument is 1 here and 0 in onInterstitialFullShow, which separates
                   // click reports from show reports; both pass 4.
                   AppUtils.reportAdEcpm(null, showEcpm, 4, 1);
                }
            }
        }

    }

    @Override
    public void onInterstitialFullClosed() {
        Log.d("Wallpaper", "onInterstitialFullClosed");
        // Released only now that it is off screen, so show and click still read the live ad.
        if (manager.loader != null && manager.loader.wrapper != null) {
            manager.loader.wrapper.dispose();
        }
        // Only the configured insert id set a mark in showInterstitialAd, so only that id clears
        // one. The mark is keyed by the activity's local class name, and the cast requires
        // manager.context to be an Activity.
        if (AccountStorage.getAdConfig(manager.context).getInsertId().equals(manager.adId)){
            String className=((Activity) manager.context).getLocalClassName();
           AppUtils.clearInsertAdShowing(className);
        }
        // The callback is told last, after the wrapper is released and the mark cleared.
        if (manager.adCallback!=null){
            ((AdInterceptorCallback) manager.adCallback).onAdClosed();
        }
    }

    @Override
    public void onInterstitialFullShow() {
        Log.d("AD_INner", "onInterstitialFullShow");
        AppUtils.recordAdShow(4);
        AppUtils.trackAdShow((Activity)manager.context,2);
        // showInterstitialAd skips once this count is above 2, so a show that raises it from 2 to
        // 3 makes later requests go straight to onAdClosed().
        MyApplication.innerAdShowCount++;
        if (manager.loader != null) {

            InterstitialAdWrapper wrapper = manager.loader.wrapper;
            if (wrapper != null) {
                GMInterstitialFullAd ad = wrapper.interstitialFullAd;
                if (ad != null) {
                    GMAdEcpmInfo showEcpm = ad.getShowEcpm();

                    if (showEcpm == null) return;
                    showEcpm.getPreEcpm();

                   AppUtils.reportAdEcpm(null, showEcpm, 4, 0);

                }
            }
        }

    }

    @Override
    public void onInterstitialFullShowFail(@NonNull AdError adError) {
        Log.d("Wallpaper", "onInterstitialFullShowFail");
        // The ad config is read with the application context here, while the close and video-error
        // paths use manager.context.
        if (AccountStorage.getAdConfig(MyApplication.getContext()).getInsertId().equals(manager.adId)){
            String className=((Activity) manager.context).getLocalClassName();
           AppUtils.clearInsertAdShowing(className);
        }
        if (manager.adCallback!=null){
            ((AdInterceptorCallback) manager.adCallback).onAdFailed();
        }
    }

    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {
        Log.d("Wallpaper", "onRewardVerify");
    }

    @Override
    public void onSkippedVideo() {
        Log.d("Wallpaper", "onSkippedVideo");
        if (manager.adCallback!=null){
            // The callback takes no action on skip
            Objects.requireNonNull((AdInterceptorCallback) manager.adCallback);
        }
    }

    @Override
    public void onVideoComplete() {
        Log.d("Wallpaper", "onVideoComplete");
    }

    @Override
    public void onVideoError() {
        Log.d("Wallpaper", "onVideoError");
        // Same cleanup and onAdFailed() call as a show failure.
        if (AccountStorage.getAdConfig(manager.context).getInsertId().equals(manager.adId)){
            String className=((Activity) manager.context).getLocalClassName();
           AppUtils.clearInsertAdShowing(className);
        }
        if (manager.adCallback!=null){
            ((AdInterceptorCallback) manager.adCallback).onAdFailed();
        }
    }
}
