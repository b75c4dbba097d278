package com.dordevan.android.adUtils;

/**
 * Holds the callback type handed to the small-window animation of the splash ad.
 */
public class SplashAdLoader {
    public interface Callback {
    }
}
