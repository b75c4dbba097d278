/*
 * Handles refusal in PrivacyDialog: reports event 00005, then finishes the host activity; a
 * context that is not an Activity makes the cast throw. It then calls onHide and dismisses.
 */
package com.dordevan.android.dialog;

import android.app.Activity;
import android.view.View;

import common.AppUtils;

public class RefuseClickListener implements View.OnClickListener {
    public final PrivacyDialog owner;

    public RefuseClickListener(PrivacyDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        AppUtils.reportEvent(owner.context, "00005");
        ((Activity) owner.context).finish();
        owner.callback.onHide();
        owner.dialog.dismiss();
    }
}
