/*
 * Opens the chooser for type 5, the contacts, with request code 5. Any current selection is passed
 * along with its count.
 */
package com.dordevan.android.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

public final class OpenType5Listener implements View.OnClickListener {
    public final ChooseFileCategoryActivity activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, ChooseFileActivity.class);
        intent.putExtra("type", 5);
        if (!activity.selectedContacts.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", activity.selectedContacts);
            bundle.putInt("counts", activity.selectedContacts.size());
            // Contacts have no file size, so each one counts as a fixed 1024000 bytes run through
            // toMegabytes. For example, three contacts give three times that single converted
            // value.
            bundle.putDouble("size", activity.toMegabytes(1024000L) * activity.selectedContacts.size());
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, 5);
    }

    public OpenType5Listener(ChooseFileCategoryActivity chooseFileCategoryActivity) {
        this.activity = chooseFileCategoryActivity;
    }
}
