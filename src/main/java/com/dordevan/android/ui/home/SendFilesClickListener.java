/*
 * Builds the activity's send queue from the non-empty per-type selections, each as a Pair of the
 * type code and its list. It then stores a new loading dialog on the activity and starts the
 * sending through onSendFinished.
 */
package com.dordevan.android.ui.home;

import android.util.Pair;
import android.view.View;

import com.dordevan.android.dialog.LoadingDialog;

import common.AppUtils;

public final class SendFilesClickListener implements View.OnClickListener {
    public final ChooseFileCategoryActivity activity;

    @Override
    public final void onClick(View view) {
        // A selectedCount of zero or less only shows a toast asking the user to pick files, and
        // the queue is left untouched.
        if (activity.selectedCount <= 0) {
            AppUtils.showToast(activity, "请选择要发送的文件");
            return;
        }
        // Clearing first keeps entries from an earlier send out of this one. Pairs are added in
        // type order, 0 through 5.
        activity.pendingSends.clear();
        if (!activity.selectedImages.isEmpty()) {
            activity.pendingSends.add(new Pair<>(0, activity.selectedImages));
        }
        if (!activity.selectedVideos.isEmpty()) {
            activity.pendingSends.add(new Pair<>(1, activity.selectedVideos));
        }
        if (!activity.selectedMusic.isEmpty()) {
            activity.pendingSends.add(new Pair<>(2, activity.selectedMusic));
        }
        if (!activity.selectedDocuments.isEmpty()) {
            activity.pendingSends.add(new Pair<>(3, activity.selectedDocuments));
        }
        if (!activity.selectedApps.isEmpty()) {
            // Apps and contacts queue the prepared temp files, not the selected items. Lists still
            // being filled are handed on once ready (ChooseFileCategoryActivity.onSendFinished).
            activity.pendingSends.add(new Pair<>(4, activity.appFiles));
        }
        if (!activity.selectedContacts.isEmpty()) {
            activity.pendingSends.add(new Pair<>(5, activity.contactFiles));
        }
        AppUtils.showToast(activity, "发送中...");
        activity.loadingDialog = new LoadingDialog(activity);
        // The queue is handed to onSendFinished right after it is built, with the new loading
        // dialog already stored on the activity.
        activity.onSendFinished();
    }

    public SendFilesClickListener(ChooseFileCategoryActivity chooseFileCategoryActivity) {
        this.activity = chooseFileCategoryActivity;
    }
}
