/*
 * On show, saves appPermission as true in the JUZHEN_Account_DATA preferences and then sets the
 * view model's currentType to the chooser's type; on hide, does nothing.
 */
package com.dordevan.android.ui.home;

import android.content.Context;

import com.dordevan.android.interceptors.VisibilityInterceptor;

public class ChooseFileStateCallback implements VisibilityInterceptor {
    public final ChooseFileActivity activity;

    public ChooseFileStateCallback(ChooseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        // Agreed once, the app list loads without the dialog from then on.
        activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit().putBoolean("appPermission", true).apply();
        activity.getViewModel().currentType.setValue(activity.type);
    }

    @Override
    public void onHide() {
    }
}
