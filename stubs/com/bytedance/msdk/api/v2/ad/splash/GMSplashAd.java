// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
// A load answers on the main thread: onSplashAdLoadFail, or with GMMediationAdSdk.testFill
// onSplashAdLoadSuccess; showAd then puts a blank view into the container and reports onAdShow.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * The loaded flag is set by a filled load and cleared only by destroy, so each showAd call before
 * destroy adds another blank view. The listener hears only onAdShow, never a skip, click or
 * dismiss. showWindowDirect always gives false, and getMinWindowSize and getShowEcpm give null.
 */
public class GMSplashAd {
    public final Activity activity;
    public final String adUnitId;
    public GMSplashAdListener splashAdListener;
    public GMSplashMinWindowListener minWindowListener;
    public boolean loaded = false;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    public void setMinWindowListener(GMSplashMinWindowListener minWindowListener) {
        this.minWindowListener = minWindowListener;
    }

    public void loadAd(GMAdSlotSplash adSlot, PangleNetworkRequestInfo networkRequestInfo, final GMSplashAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (GMMediationAdSdk.testFill) {
                    loaded = true;
                    callback.onSplashAdLoadSuccess();
                } else {
                    callback.onSplashAdLoadFail(new AdError(20005, "no fill"));
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            return;
        }
        container.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (splashAdListener != null) {
            splashAdListener.onAdShow();
        }
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public boolean showWindowDirect(int width, int height) {
        return false;
    }

    public int[] getMinWindowSize() {
        return null;
    }

    public void destroy() {
        loaded = false;
    }
}
