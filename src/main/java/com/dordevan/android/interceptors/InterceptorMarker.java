package com.dordevan.android.interceptors;

/**
 * Marks an interstitial ad callback; InterstitialAdManager keeps it under this type and casts it
 * back where it is called.
 */
public interface InterceptorMarker {
}
