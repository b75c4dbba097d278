/*
 * Relays each value emitted by an observed LiveData to MainActivity.onTabSelected as the selected
 * tab index.
 */
package com.dordevan.android.ui;

import androidx.lifecycle.Observer;

public final class MainActivityObserver implements Observer {
    public final MainActivity activity;

    public MainActivityObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object selectedTab) {
        // The cast throws ClassCastException for any value that is not an Integer.
        this.activity.onTabSelected((Integer) selectedTab);
    }
}
