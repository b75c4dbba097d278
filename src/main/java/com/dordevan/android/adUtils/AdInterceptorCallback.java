package com.dordevan.android.adUtils;

import com.dordevan.android.interceptors.InterceptorMarker;

/**
 * Told how an interstitial request ended: onAdFailed() when the ad failed to load or show,
 * onAdClosed() when it closed or was not requested at all.
 */
public interface AdInterceptorCallback extends InterceptorMarker {
    void onAdFailed();

    void onAdClosed();
}
