/*
 * Switches ChooseFileActivity to one category when the LiveData value changes. It shows the single
 * matching list of the six, hides the others, then asks the activity to load that type.
 */
package com.dordevan.android.ui.home;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Shows the list of the type it is told and loads that type's items.
 */
public final class CategoryObserver implements Observer<Integer> {
    public final ChooseFileActivity activity;

    public CategoryObserver(ChooseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer type) {
        // The boxed Integer is unboxed for == against the int constants, so a null value throws
        // here. A value matching no constant hides every list but is still passed to loadFiles.
        activity.binding.rvImage.setVisibility(type == ChooseFileActivity.IMAGE ? View.VISIBLE : View.GONE);
        activity.binding.rvVideo.setVisibility(type == ChooseFileActivity.VIDEO ? View.VISIBLE : View.GONE);
        activity.binding.rvMusic.setVisibility(type == ChooseFileActivity.MUSIC ? View.VISIBLE : View.GONE);
        activity.binding.rvDocument.setVisibility(type == ChooseFileActivity.OTHERS ? View.VISIBLE : View.GONE);
        activity.binding.rvApp.setVisibility(type == ChooseFileActivity.APP ? View.VISIBLE : View.GONE);
        activity.binding.rvContact.setVisibility(type == ChooseFileActivity.CONTACTS ? View.VISIBLE : View.GONE);
        activity.loadFiles(type);
    }
}
