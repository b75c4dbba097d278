/*
 * Opens the chooser for type 4, the apps, with request code 4. When apps are already selected, it
 * passes them along with their count and their total size in megabytes.
 */
package com.dordevan.android.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dordevan.android.bean.MyAppInfo;

import java.util.ArrayList;
import java.util.Objects;

public final class OpenAppsListener implements View.OnClickListener {
    public final ChooseFileCategoryActivity activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, ChooseFileActivity.class);
        intent.putExtra("type", 4);
        // With nothing selected, the intent carries only the type, so the chooser gets no data,
        // counts or size extras.
        if (!activity.selectedApps.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", activity.selectedApps);
            bundle.putInt("counts", activity.selectedApps.size());
            ArrayList<MyAppInfo> selectedApps = activity.selectedApps;
            double totalSize = 0.0d;
            for (int i = 0; i < selectedApps.size(); i++) {
                // Each app's size is converted on its own before adding, so the total is a sum of
                // per-app megabyte values.
                totalSize += activity.toMegabytes(selectedApps.get(i).getSize());
            }
            bundle.putDouble("size", totalSize);
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, 4);
    }

    public OpenAppsListener(ChooseFileCategoryActivity chooseFileCategoryActivity) {
        this.activity = chooseFileCategoryActivity;
    }
}
