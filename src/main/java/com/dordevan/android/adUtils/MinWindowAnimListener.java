/*
 * Finishes the shrink of an ad view into a small floating window once the animation ends. The view
 * is taken from its parent and its scale and position are reset. It then fills wrapper, which is
 * sized to stateManager's small window and added to rootView at the target coordinates.
 */
package com.dordevan.android.adUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import common.AppUtils;

/**
 * When the shrink animation ends, the ad view moves into wrapper, a window of the small size
 * placed at the animation's target in rootView.
 */
public class MinWindowAnimListener extends AnimatorListenerAdapter {
    public final AdStateManager stateManager;
    public final SplashAdLoader.Callback callback;
    public final View adView;
    public final ViewGroup rootView;
    public final float targetX;
    public final int[] startLocation;
    public final float targetY;
    public final FrameLayout wrapper;

    public MinWindowAnimListener(AdStateManager stateManager, SplashAdLoader.Callback callback, View adView, ViewGroup rootView,
                                 float targetX, int[] startLocation, float targetY, FrameLayout wrapper) {
        this.stateManager = stateManager;
        this.callback = callback;
        this.adView = adView;
        this.rootView = rootView;
        this.targetX = targetX;
        this.startLocation = startLocation;
        this.targetY = targetY;
        this.wrapper = wrapper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Detaching is required first, because ViewGroup.addView throws IllegalStateException for
        // a child that still has a parent.
        AppUtils.removeFromParent(adView);
        // The animation left the view scaled and moved. Without these resets it would appear
        // shrunk and offset inside wrapper, which already has the small window's size.
        adView.setScaleX(1);
        adView.setScaleY(1);
        adView.setX(0);
        adView.setY(0);
        wrapper.addView(adView, new FrameLayout.LayoutParams(stateManager.minWindowWidth, stateManager.minWindowHeight));
        rootView.addView(wrapper, new FrameLayout.LayoutParams(stateManager.minWindowWidth, stateManager.minWindowHeight));
        // Set after wrapper joins rootView. This places the window's top-left corner at the
        // coordinates the animation aimed for.
        wrapper.setX(targetX);
        wrapper.setY(targetY);
    }
}
