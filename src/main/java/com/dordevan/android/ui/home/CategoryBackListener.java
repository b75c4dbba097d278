/*
 * Closes the category chooser when the clicked view is tapped, by calling finish on the activity
 * passed to the constructor.
 */
package com.dordevan.android.ui.home;

import android.view.View;

public final class CategoryBackListener implements View.OnClickListener {
    public final ChooseFileCategoryActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public CategoryBackListener(ChooseFileCategoryActivity chooseFileCategoryActivity) {
        this.activity = chooseFileCategoryActivity;
    }
}
