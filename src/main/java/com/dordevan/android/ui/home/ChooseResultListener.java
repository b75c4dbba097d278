/*
 * Turns the chooser's ticked adapter positions into the matching loaded items and posts them on
 * EventBus as a Pair of the type code and the item list, then closes the screen. Each adapter's
 * selectedPositions holds indexes into the activity's loaded list of the same kind, and only the
 * list for the current type is read. Type codes 0 to 5 stand for images, videos, music, documents,
 * apps and contacts.
 */
package com.dordevan.android.ui.home;

import android.util.Pair;
import android.view.View;

import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.MyAppInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public final class ChooseResultListener implements View.OnClickListener {
    public final ChooseFileActivity activity;

    @Override
    public final void onClick(View view) {
        // If nothing is ticked in any of the six adapters, the screen closes and no event is
        // posted, so this path never delivers an empty result on its own.
        if (activity.imageAdapter.selectedPositions.isEmpty() && activity.appAdapter.selectedPositions.isEmpty() && activity.contactAdapter.selectedPositions.isEmpty() && activity.documentAdapter.selectedPositions.isEmpty() && activity.musicAdapter.selectedPositions.isEmpty() && activity.videoAdapter.selectedPositions.isEmpty()) {
            activity.finish();
            return;
        }
        // All six lists are created, but only the one for the current type is filled and posted.
        ArrayList<File> chosenImages = new ArrayList<>();
        ArrayList<File> chosenVideos = new ArrayList<>();
        ArrayList<File> chosenMusic = new ArrayList<>();
        ArrayList<File> chosenDocuments = new ArrayList<>();
        ArrayList<MyAppInfo> chosenApps = new ArrayList<>();
        ArrayList<ContactInfo> chosenContacts = new ArrayList<>();
        // A type outside 0 to 5 posts nothing and still finishes. Ticks in adapters of other types
        // are ignored. If the current type has none ticked while another type has some, an empty
        // list is posted.
        switch (activity.type) {
            case 0:
                // A null loaded list does not fail; the type still posts, with an empty list.
                if (activity.imageFiles != null) {
                    for (int i = 0; i < activity.imageAdapter.selectedPositions.size(); i++) {
                        // Selected positions are indexes into imageFiles, so the two must come from
                        // the same loaded list. A stale position throws.
                        chosenImages.add(activity.imageFiles.get(activity.imageAdapter.selectedPositions.get(i)));
                    }
                }
                // Example: if selectedPositions holds [2, 0], the posted list is imageFiles[2]
                // then imageFiles[0], in the order the positions are stored.
                EventBus.getDefault().post(new Pair(activity.type, chosenImages));
                break;
            case 1:
                if (activity.videoFiles != null) {
                    for (int i = 0; i < activity.videoAdapter.selectedPositions.size(); i++) {
                        chosenVideos.add(activity.videoFiles.get(activity.videoAdapter.selectedPositions.get(i)));
                    }
                }
                EventBus.getDefault().post(new Pair(activity.type, chosenVideos));
                break;
            case 2:
                if (activity.musicFiles != null) {
                    for (int i = 0; i < activity.musicAdapter.selectedPositions.size(); i++) {
                        chosenMusic.add(activity.musicFiles.get(activity.musicAdapter.selectedPositions.get(i)));
                    }
                }
                EventBus.getDefault().post(new Pair(activity.type, chosenMusic));
                break;
            case 3:
                if (activity.documentFiles != null) {
                    for (int i = 0; i < activity.documentAdapter.selectedPositions.size(); i++) {
                        chosenDocuments.add(activity.documentFiles.get(activity.documentAdapter.selectedPositions.get(i)));
                    }
                }
                EventBus.getDefault().post(new Pair(activity.type, chosenDocuments));
                break;
            case 4:
                if (activity.appInfos != null) {
                    for (int i = 0; i < activity.appAdapter.selectedPositions.size(); i++) {
                        chosenApps.add(activity.appInfos.get(activity.appAdapter.selectedPositions.get(i)));
                    }
                }
                EventBus.getDefault().post(new Pair(activity.type, chosenApps));
                break;
            case 5:
                if (activity.contacts != null) {
                    for (int i = 0; i < activity.contactAdapter.selectedPositions.size(); i++) {
                        chosenContacts.add(activity.contacts.get(activity.contactAdapter.selectedPositions.get(i)));
                    }
                }
                EventBus.getDefault().post(new Pair(activity.type, chosenContacts));
                break;
        }
        // Reached for every type value, including ones that no case matches.
        activity.finish();
    }

    public ChooseResultListener(ChooseFileActivity chooseFileActivity) {
        this.activity = chooseFileActivity;
    }
}
