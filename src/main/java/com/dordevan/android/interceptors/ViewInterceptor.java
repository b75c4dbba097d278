package com.dordevan.android.interceptors;

import android.view.View;

/**
 * Told by the file adapters when an item is opened (onIndexChanged) or its tick is toggled
 * (onItemClicked, with the state before the toggle).
 */
public interface ViewInterceptor {

    void onIndexChanged(int index);

    void onItemClicked(boolean isClick, int index, View view);
}
