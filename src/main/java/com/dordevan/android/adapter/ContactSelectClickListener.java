package com.dordevan.android.adapter;

import android.view.View;

import com.dordevan.android.R;
import com.dordevan.android.base.recyclerviewbase.BaseViewHolder;
import com.dordevan.android.interceptors.ViewInterceptor;

/**
 * Toggles one contact's selection, like MusicWordSelectClickListener.
 */
public class ContactSelectClickListener implements View.OnClickListener {

    public final BaseViewHolder holder;
    public final ContactAdapter adapter;
    public final int position;

    public ContactSelectClickListener(ContactAdapter adapter, int position, BaseViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        boolean isPick;
        if ( (isPick = adapter.selectedPositions.contains(position)) ) {
            adapter.selectedPositions.remove((Integer) position);
        }
        else {
            adapter.selectedPositions.add((Integer) position);
        }
        holder.getView(R.id.v_holder_img).setSelected(!isPick);

        // The interceptor receives the pre-toggle state, not the new one.
        ViewInterceptor interceptor = adapter.onItemChooseClickListener;
        if (interceptor != null) {
            interceptor.onItemClicked(isPick, position, holder.getView(R.id.v_holder_img));
        }
    }

}
