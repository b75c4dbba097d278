/*
 * When tapped, opens RecordActivity from the home fragment, using the fragment's context. A null
 * fragment fails at requireNonNull before any activity starts.
 */
package com.dordevan.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.dordevan.android.ui.activity.RecordActivity;

import java.util.Objects;

public final class OpenRecordClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        fragment.startActivity(new Intent(fragment.requireContext(), RecordActivity.class));
    }

    public OpenRecordClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
