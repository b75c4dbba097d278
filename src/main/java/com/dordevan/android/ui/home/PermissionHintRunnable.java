/*
 * Shows a toast on the chooser asking the user to turn on permission to read the installed app
 * list by hand.
 */
package com.dordevan.android.ui.home;

import common.AppUtils;

public class PermissionHintRunnable implements Runnable {
    public final ChooseFileActivity activity;

    public PermissionHintRunnable(ChooseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.showToast(activity, "请手动开启读取应用安装列表权限");
    }
}
