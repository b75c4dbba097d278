/*
 * Calls the permission dialog's callback onShow, then dismisses its dialog;
 * PermissionConfirmListener posts it 500 ms after a tap.
 */
package com.dordevan.android.dialog;

public class DismissRunnable implements Runnable {
    public final PermissionDialog dialog;

    public DismissRunnable(PermissionDialog dialog){
        this.dialog = dialog;
    }

    public void run() {
        dialog.callback.onShow();
        dialog.dialog.dismiss();
    }
}
