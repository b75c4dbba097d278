package com.dordevan.android.ui.mine;

import android.view.View;

import common.AppUtils;

/**
 * Click listener for the "Latest Version" button in the Mine fragment.
 * Shows a toast message indicating that the app is already up to date.
 */
public final class LatestVersionClickListener implements View.OnClickListener {
    /**
     * Creates a new click listener for the "Latest Version" button.
     * @param fragment The MineFragment instance that created this listener
     */
    public LatestVersionClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the "Latest Version" button is clicked.
     * Shows a toast message indicating that the app is up to date.
     * @param v The view that was clicked
     */
    @Override
    public final void onClick(View v) {
        // No version lookup happens; every click shows the same toast. getActivity() is null if
        // the fragment is detached when the click arrives.
        AppUtils.showToast(fragment.getActivity(), "当前已经是最新版本");
    }

    /**
     * The MineFragment instance that created this listener
     */
    public final MineFragment fragment;
}
