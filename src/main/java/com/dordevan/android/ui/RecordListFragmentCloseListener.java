/*
 * Click listener that finishes the activity hosting a RecordListFragment.
 */
package com.dordevan.android.ui;

import android.view.View;

public final class RecordListFragmentCloseListener implements View.OnClickListener {
    public final RecordListFragment fragment;

    public RecordListFragmentCloseListener(RecordListFragment recordListFragment) {
        this.fragment = recordListFragment;
    }

    @Override
    public final void onClick(View view) {
        // getActivity returns null once the fragment is detached, so a late click does nothing
        // instead of throwing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
