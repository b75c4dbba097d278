/*
 * Click listener that finishes the activity hosting a RecordFragment.
 */
package com.dordevan.android.ui;

import android.view.View;

public final class RecordFragmentCloseListener implements View.OnClickListener {
    public final RecordFragment fragment;

    public RecordFragmentCloseListener(RecordFragment recordFragment) {
        this.fragment = recordFragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        this.fragment.requireActivity().finish();
    }
}
