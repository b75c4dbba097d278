/*
 * Does the same as the first home action listener. On a tap, it starts the QR scan on the host
 * MainActivity only when the fragment's permission check returns true.
 */
package com.dordevan.android.ui.home;

import android.view.View;

import com.dordevan.android.ui.MainActivity;

public final class HomeMainActionSecondListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeMainActionSecondListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.checkAndRequestPermissions()) {
            ((MainActivity) fragment.requireActivity()).startQrScan();
        }
    }
}
