package com.dordevan.android.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dordevan.android.bean.MyAppInfo;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Opens the chooser for type 4. The type and the request code are the same number, so the result
 * can be matched.
 */
public final class OpenAppsListener implements View.OnClickListener {
    public final ChooseFileCategoryActivity activity;

    @Override
    public final void onClick(View view) {
        ChooseFileCategoryActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, ChooseFileActivity.class);
        intent.putExtra("type", 4);
        if (!activity.selectedApps.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", activity.selectedApps);
            bundle.putInt("counts", activity.selectedApps.size());
            ArrayList<MyAppInfo> arrayList = activity.selectedApps;
            // The total is converted app by app and then summed. For example, two apps give
            // toMegabytes(size1) + toMegabytes(size2).
            double d2 = 0.0d;
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                d2 += activity.toMegabytes(arrayList.get(i2).getSize());
            }
            bundle.putDouble("size", d2);
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, 4);
    }

    public OpenAppsListener(ChooseFileCategoryActivity chooseFileCategoryActivity) {
        this.activity = chooseFileCategoryActivity;
    }
}
