package com.dordevan.android.ui.mine;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

/**
 * Click listener for the "About Us" button in the Mine fragment.
 * Starts the AboutUsActivity when clicked.
 */
public final class AboutUsClickListener implements View.OnClickListener {
    /**
     * Creates a new click listener for the "About Us" button.
     * @param fragment The MineFragment instance that created this listener
     */
    public AboutUsClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the "About Us" button is clicked.
     * Starts the AboutUsActivity.
     * @param v The view that was clicked
     */
    @Override
    public final void onClick(View v) {
        // A null fragment fails here with NullPointerException at click time, not when the
        // listener is built.
        Objects.requireNonNull(fragment);
        // getActivity() is the Intent's context; it is null once the fragment has been detached.
        fragment.startActivity(new Intent(fragment.getActivity(), AboutUsActivity.class));
    }

    /**
     * The MineFragment instance that created this listener
     */
    public final MineFragment fragment;
}
