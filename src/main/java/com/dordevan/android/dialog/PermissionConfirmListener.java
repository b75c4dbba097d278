package com.dordevan.android.dialog;

import android.os.Handler;
import android.view.View;

import common.AppUtils;

public final class PermissionConfirmListener implements View.OnClickListener {

    public final PermissionDialog dialog;

    public PermissionConfirmListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The first tap disables the button, so its delayed dismiss and onShow run once.
     */
    public final void onClick(View v) {
        v.setEnabled(false);
        AppUtils.reportEvent(dialog.context, "00004");
        // The no-argument Handler binds to the clicking thread's looper, so the 500 ms delay runs
        // on the UI thread.
        new Handler().postDelayed(new DismissRunnable(dialog), 500L);
    }
}
