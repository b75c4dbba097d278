package com.dordevan.android.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

/**
 * Opens the chooser for type 0. The type and the request code are the same number, so the result
 * can be matched.
 */
public final class OpenType0Listener implements View.OnClickListener {
    public final ChooseFileCategoryActivity activity;

    @Override
    public final void onClick(View view) {
        ChooseFileCategoryActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, ChooseFileActivity.class);
        intent.putExtra("type", 0);
        // Extras are added only for a non-empty selection. Otherwise the chooser opens with no
        // "data", "counts" or "size".
        if (!activity.selectedFiles.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", activity.selectedFiles);
            bundle.putInt("counts", activity.selectedFiles.size());
            bundle.putDouble("size", activity.sumSizeMb(activity.selectedFiles));
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, 0);
    }

    public OpenType0Listener(ChooseFileCategoryActivity chooseFileCategoryActivity) {
        this.activity = chooseFileCategoryActivity;
    }
}
