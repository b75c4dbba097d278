package com.dordevan.android.ui.mine;

import android.content.Intent;
import android.view.View;

import com.dordevan.android.ui.activity.SecretSettingActivity;

import java.util.Objects;

/**
 * Click listener for the "Secret Settings" button in the Mine fragment.
 * Starts the SecretSettingActivity when clicked.
 */
public final class SecretSettingClickListener implements View.OnClickListener {
    /**
     * Creates a new click listener for the "Secret Settings" button.
     * @param fragment The MineFragment instance that created this listener
     */
    public SecretSettingClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the "Secret Settings" button is clicked.
     * Starts the SecretSettingActivity.
     * @param v The view that was clicked
     */
    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(fragment);
        // requireContext() throws IllegalStateException if the fragment is detached. The sibling
        // listeners use getActivity(), which gives null in that case instead.
        fragment.startActivity(new Intent(fragment.requireContext(), SecretSettingActivity.class));
    }

    /**
     * The MineFragment instance that created this listener
     */
    public final MineFragment fragment;
}
