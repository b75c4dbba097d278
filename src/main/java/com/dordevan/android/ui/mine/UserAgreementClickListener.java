package com.dordevan.android.ui.mine;

import android.view.View;

import com.dordevan.android.ui.WebViewActivity;

/**
 * Click listener for the "User Agreement" button in the Mine fragment.
 * Opens the WebViewActivity with type 0 when clicked.
 */
public final class UserAgreementClickListener implements View.OnClickListener {
    /**
     * Creates a new click listener for the "User Agreement" button.
     * @param fragment The MineFragment instance that created this listener
     */
    public UserAgreementClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the "User Agreement" button is clicked.
     * Opens the WebViewActivity with type 0.
     * @param v The view that was clicked
     */
    @Override
    public final void onClick(View v) {
        // The host activity comes from getActivity(), which is null if the fragment has been
        // detached by the time of the click.
        WebViewActivity.start(fragment.getActivity(), 0);
    }

    /**
     * The MineFragment instance that created this listener
     */
    public final MineFragment fragment;
}
