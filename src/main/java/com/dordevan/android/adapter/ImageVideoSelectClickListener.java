/*
 * Toggles one item's membership in the adapter's shared selectedPositions on each click. It
 * mirrors the new state on the holder's image selected flag and on the label's visibility. It then
 * calls the adapter's onItemChooseClickListener, if set, with the state from before the toggle.
 */
package com.dordevan.android.adapter;

import android.util.Log;
import android.view.View;

import com.dordevan.android.R;
import com.dordevan.android.interceptors.ViewInterceptor;
import com.dordevan.android.base.recyclerviewbase.BaseViewHolder;

public class ImageVideoSelectClickListener implements View.OnClickListener {

    public final BaseViewHolder holder;
    public final ImageVideoAdapter adapter;
    public final int position;

    public ImageVideoSelectClickListener(ImageVideoAdapter adapter, int position, BaseViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Toggle the selection state of this position
        boolean isPick;
        // isPick keeps the state before the toggle, so true means the item was selected and is now
        // being removed.
        if ( (isPick = adapter.selectedPositions.contains(position)) ) {
            // The Integer cast picks the remove(Object) overload. On a List, plain remove(3) on
            // [1, 3, 7] would treat 3 as an index instead of removing the value 3.
            adapter.selectedPositions.remove((Integer) position);
            Log.d("dbg", "remove: " + adapter.selectedPositions);
            holder.getView(R.id.v_holder_img).setSelected(false);
            holder.getView(R.id.tv_select_label).setVisibility(View.GONE);
        }
        else {
            adapter.selectedPositions.add(position);
            Log.d("dbg", "add: " + adapter.selectedPositions);
            holder.getView(R.id.v_holder_img).setSelected(true);
            holder.getView(R.id.tv_select_label).setVisibility(View.VISIBLE);
        }

        ViewInterceptor interceptor = adapter.onItemChooseClickListener;
        if (interceptor != null) {
            interceptor.onItemClicked(isPick, position, holder.getView(R.id.v_holder_img));
        }
    }

}
