package com.dordevan.android.adUtils;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

import java.lang.ref.SoftReference;

/**
 * Keeps the splash ad and the sizes of its small window between the splash and the next screen.
 * Sizes are in px; alignMode 0 puts the window on the left, any other value on the right.
 */
public class AdStateManager {
    public static AdStateManager instance;
    public SoftReference<GMSplashAd> splashAdRef;
    public boolean isSplashShowing = false;
    public int[] location = new int[2];
    public int screenWidth;
    public int screenHeight;
    public int targetWidth;
    public int targetHeight;
    public int minWindowWidth;
    public int minWindowHeight;
    public int alignMode = 1;
    public int offsetX;
    public int offsetY;
    public int animDuration = 300;

    public static AdStateManager getInstance() {
        if (instance == null) {
            instance = new AdStateManager();
        }
        return instance;
    }

    /**
     * Sets the default window (90 x 160 dp, 16 dp from the side, 100 dp from the bottom) in px for
     * this screen's density.
     */
    public void saveState(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        minWindowWidth = Math.round(90 * density);
        minWindowHeight = Math.round(160 * density);
        targetWidth = minWindowWidth;
        targetHeight = minWindowHeight;
        offsetX = Math.round(16 * density);
        offsetY = Math.round(100 * density);
    }
}
