package com.dordevan.android.ui.home;

import com.dordevan.android.interceptors.VisibilityInterceptor;

public class ChooseFileStateCallback implements VisibilityInterceptor {
    public final ChooseFileActivity activity;

    public ChooseFileStateCallback(ChooseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        // Each time this callback is shown, the view model is told the activity's current type.
        activity.getViewModel().currentType.setValue(activity.type);
    }

    @Override
    public void onHide() {
    }
}
