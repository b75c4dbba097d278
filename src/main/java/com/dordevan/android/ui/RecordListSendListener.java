/*
 * Click listener that starts RecordActivity from the hosting activity with the isSend extra set to
 * true. It is the send-button counterpart of RecordListReceiveListener.
 */
package com.dordevan.android.ui;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

public final class RecordListSendListener implements View.OnClickListener {
    public final RecordListFragment fragment;

    public RecordListSendListener(RecordListFragment recordListFragment) {
        this.fragment = recordListFragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        // requireActivity throws IllegalStateException if the fragment is detached when the click
        // arrives.
        Intent intent = new Intent(fragment.requireActivity(), RecordActivity.class);
        intent.putExtra("isSend", true);
        fragment.startActivity(intent);
    }
}
