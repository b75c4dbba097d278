/*
 * Click listener that passes a fixed position to a ViewInterceptor's onIndexChanged. The position
 * is the one given at construction; it is not read again on click.
 */
package com.dordevan.android.adapter;

import android.view.View;

import com.dordevan.android.interceptors.ViewInterceptor;

/**
 * Tells the interceptor which index was tapped.
 */
public class IndexChangedClickListener implements View.OnClickListener {

    public final ViewInterceptor interceptor;
    public final int position;

    public IndexChangedClickListener(ViewInterceptor interceptor, int position) {
        this.interceptor = interceptor;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With a null interceptor, the click does nothing.
        if (interceptor != null) {
            interceptor.onIndexChanged(position);
        }
    }
}
