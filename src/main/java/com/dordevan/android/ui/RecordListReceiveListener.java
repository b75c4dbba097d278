/*
 * Click listener that starts RecordActivity from the hosting activity with the isSend extra set to
 * false. It is the receive-button counterpart of RecordListSendListener.
 */
package com.dordevan.android.ui;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

public final class RecordListReceiveListener implements View.OnClickListener {
    public final RecordListFragment fragment;

    public RecordListReceiveListener(RecordListFragment recordListFragment) {
        this.fragment = recordListFragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        // requireActivity throws IllegalStateException if the fragment is detached when the click
        // arrives.
        Intent intent = new Intent(fragment.requireActivity(), RecordActivity.class);
        intent.putExtra("isSend", false);
        fragment.startActivity(intent);
    }
}
