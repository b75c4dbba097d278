/*
 * Click listener that finishes the ChooseFileActivity it was given, every time its view is
 * clicked.
 */
package com.dordevan.android.ui.home;

import android.view.View;

/**
 * Closes the chooser without posting a selection.
 */
public final class FinishOnClickListener implements View.OnClickListener {
    public final ChooseFileActivity activity;

    public FinishOnClickListener(ChooseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
