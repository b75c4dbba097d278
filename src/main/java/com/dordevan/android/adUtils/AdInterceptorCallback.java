package com.dordevan.android.adUtils;

import com.dordevan.android.interceptors.InterceptorMarker;

/**
 * Told how an interstitial request ended: a() when the ad failed to load or show, b() when it
 * closed or was not requested at all.
 */
public interface AdInterceptorCallback extends InterceptorMarker {
    void a();

    void b();
}
