package com.dordevan.android.ui.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import java.util.Objects;

/**
 * Click listener for the push notification toggle button in the Mine fragment.
 * Toggles the push status and saves the preference when clicked.
 */
public final class PushToggleClickListener implements View.OnClickListener {
    /**
     * Creates a new click listener for the push toggle button.
     * @param fragment The MineFragment instance that created this listener
     * @param pushIcon The ImageView used as the push toggle button
     */
    public PushToggleClickListener(MineFragment fragment, ImageView pushIcon) {
        this.fragment = fragment;
        this.pushIcon = pushIcon;
    }

    /**
     * Called when the push toggle button is clicked.
     * Toggles the push status and saves the preference.
     * @param view The view that was clicked
     */
    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        // The view is flipped first and the stored value is then read back from it, so the view
        // and the preference always hold the same state.
        pushIcon.setSelected(!pushIcon.isSelected());
        Context context = fragment.requireContext();
        boolean selected = pushIcon.isSelected();
        // The file and key match those MineFragment reads to seed the toggle.
        SharedPreferences.Editor edit = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
        edit.putBoolean("pushStatus", selected);
        // commit() writes synchronously before returning, unlike apply(), so the new state is on
        // disk when the click handler ends.
        edit.commit();
    }

    /**
     * The MineFragment instance that created this listener
     */
    public final MineFragment fragment;
    
    /**
     * The ImageView used as the push toggle button
     */
    public final ImageView pushIcon;
}
