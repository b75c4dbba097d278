package com.dordevan.android.ui.mine;

import android.view.View;

import com.dordevan.android.ui.WebViewActivity;

/**
 * Click listener for the "Privacy Policy" button in the Mine fragment.
 * Opens the WebViewActivity with type 1 when clicked.
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
    /**
     * Creates a new click listener for the "Privacy Policy" button.
     * @param fragment The MineFragment instance that created this listener
     */
    public PrivacyPolicyClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the "Privacy Policy" button is clicked.
     * Opens the WebViewActivity with type 1.
     * @param v The view that was clicked
     */
    @Override
    public final void onClick(View v) {
        WebViewActivity.start(fragment.getActivity(), 1);
    }

    /**
     * The MineFragment instance that created this listener
     */
    public final MineFragment fragment;
}
