/*
 * Opens the chooser for type 2, the music, with the matching request code 2. When music files are
 * already selected, their list, count and summed size in megabytes go along as extras. The
 * chooser's selection then starts from them instead of from empty.
 */
package com.dordevan.android.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

public final class OpenType2Listener implements View.OnClickListener {
    public final ChooseFileCategoryActivity activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, ChooseFileActivity.class);
        intent.putExtra("type", 2);
        if (!activity.selectedMusic.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", activity.selectedMusic);
            bundle.putInt("counts", activity.selectedMusic.size());
            bundle.putDouble("size", activity.sumSizeMb(activity.selectedMusic));
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, 2);
    }

    public OpenType2Listener(ChooseFileCategoryActivity chooseFileCategoryActivity) {
        this.activity = chooseFileCategoryActivity;
    }
}
