package com.dordevan.android.ui.home;

import android.util.Log;

import com.dordevan.android.bean.ContactInfo;
import com.svkj.basemvvm.base.BaseActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Objects;

/**
 * Writes the selected contacts, one per line, to tempContacts/contacts.txt and records that file
 * in contactFiles.
 */
public final class WriteContactsRunnable implements Runnable {
    public final ChooseFileCategoryActivity activity;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        // start from an empty file, the loop below only appends
        new File(activity.getExternalFilesDir("tempContacts").getAbsoluteFile() + "/contacts.txt").delete();
        File file = new File(activity.getExternalFilesDir("tempContacts").getAbsoluteFile() + "/contacts.txt");
        for (int i = 0; i < activity.selectedContacts.size(); i++) {
            ContactInfo contactInfo = activity.selectedContacts.get(i);
            // The file is opened in append mode once per contact, and closed even when a write
            // fails. A contact that fails is logged and skipped, and the others are still written.
            try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true))) {
                // Each line has the form name---numbers.
                bufferedWriter.write(new StringBuilder().append(contactInfo.getName()).append("---").append(contactInfo.getNumbers()).toString());
                bufferedWriter.newLine();
            } catch (Exception e) {
                Log.d(BaseActivity.TAG, "copyAppToTempDir: " + e);
            }
        }
        // The file is added even if no line was written. An empty selection adds a path whose file
        // was just deleted.
        activity.contactFiles.add(file);
    }

    public WriteContactsRunnable(ChooseFileCategoryActivity chooseFileCategoryActivity) {
        this.activity = chooseFileCategoryActivity;
    }
}
