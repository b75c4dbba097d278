/*
 * When its row is clicked, toggles one position in a shared selection list, sets the row's tick
 * view to match and then notifies the interceptor. The list is the adapter's own object, so the
 * adapter's next bind sees the change.
 */
package com.dordevan.android.adapter;

import android.view.View;

import com.dordevan.android.R;
import com.dordevan.android.base.recyclerviewbase.BaseViewHolder;
import com.dordevan.android.interceptors.ViewInterceptor;

import java.util.List;

/**
 * Toggles one app's or contact's selection, like MusicWordSelectClickListener.
 */
public class SelectClickListener implements View.OnClickListener {

    public final BaseViewHolder holder;
    public final List<Integer> selectedPositions;
    public final ViewInterceptor interceptor;
    public final int position;

    public SelectClickListener(List<Integer> selectedPositions, ViewInterceptor interceptor, int position, BaseViewHolder holder) {
        this.selectedPositions = selectedPositions;
        this.interceptor = interceptor;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        boolean isPick;
        if ( (isPick = selectedPositions.contains(position)) ) {
            // The Integer cast picks remove(Object), which drops the value. remove(int) would drop
            // by index instead, so position 5 in the list [5] would be out of bounds.
            selectedPositions.remove((Integer) position);
        }
        else {
            // Added only when absent, so this path never adds a duplicate.
            selectedPositions.add(position);
        }
        holder.getView(R.id.v_holder_img).setSelected(!isPick);

        // The interceptor receives the pre-toggle state, not the new one.
        if (interceptor != null) {
            interceptor.onItemClicked(isPick, position, holder.getView(R.id.v_holder_img));
        }
    }

}
