/*
 * Toggles one item's membership in the adapter's shared selectedPositions on each click and sets
 * the holder's image view selected state to match. It then calls the adapter's
 * onItemChooseClickListener, if set, with the state from before the toggle.
 */
package com.dordevan.android.adapter;

import android.view.View;

import com.dordevan.android.R;
import com.dordevan.android.interceptors.ViewInterceptor;
import com.dordevan.android.base.recyclerviewbase.BaseViewHolder;

public class MusicWordSelectClickListener implements View.OnClickListener {

    public final BaseViewHolder holder;
    public final MusicWordAdapter adapter;
    public final int position;

    public MusicWordSelectClickListener(MusicWordAdapter adapter, int position, BaseViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Toggle the selection state of this position
        boolean isPick;
        // isPick is the state before the toggle, so the listener receives true when the item has
        // just been deselected.
        if ( (isPick = adapter.selectedPositions.contains(position)) ) {
            // The Integer cast removes the value itself, not the element at that index as
            // remove(int) would on a List.
            adapter.selectedPositions.remove((Integer) position);
            holder.getView(R.id.v_holder_img).setSelected(false);
        }
        else {
            adapter.selectedPositions.add(position);
            holder.getView(R.id.v_holder_img).setSelected(true);
        }

        ViewInterceptor interceptor = adapter.onItemChooseClickListener;
        if (interceptor != null) {
            interceptor.onItemClicked(isPick, position, holder.getView(R.id.v_holder_img));
        }
    }

}
