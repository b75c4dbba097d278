package com.dordevan.android.dialog;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import common.AppUtils;

public class AgreeClickListener implements View.OnClickListener {
    public final PrivacyDialog owner;
    public final TextView view;

    public AgreeClickListener(PrivacyDialog owner2, TextView textView) {
        this.owner = owner2;
        this.view = textView;
    }

    /**
     * The selected state shows for the 500 ms before onShow and dismiss run; a second tap in that
     * time is ignored.
     */
    public void onClick(View view) {
        if (this.view.isSelected()) return;
        this.view.setSelected(true);
        AppUtils.reportEvent(owner.context, "00004");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                owner.callback.onShow();
                owner.dialog.dismiss();
            }
        }, 500L);
    }
}
