package com.dordevan.android.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ClientService has sent one type's files: go on with the next one.
 */
public final class SendFinishedReceiver extends BroadcastReceiver {
    public final ChooseFileCategoryActivity activity;

    public SendFinishedReceiver(ChooseFileCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onSendFinished();
    }
}
