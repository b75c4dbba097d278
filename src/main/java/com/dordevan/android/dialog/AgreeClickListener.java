package com.dordevan.android.dialog;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import common.AppUtils;

public class AgreeClickListener implements View.OnClickListener {
    public final PrivacyDialog owner;
    public final TextView confirmText;

    public AgreeClickListener(PrivacyDialog owner, TextView confirmText) {
        this.owner = owner;
        this.confirmText = confirmText;
    }

    /**
     * The selected state shows for the 500 ms before onShow and dismiss run; a second tap in that
     * time is ignored.
     */
    public void onClick(View view) {
        if (this.confirmText.isSelected()) return;
        this.confirmText.setSelected(true);
        AppUtils.reportEvent(owner.context, "00004");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                owner.callback.onShow();
                owner.dialog.dismiss();
            }
        }, 500L);
    }
}
