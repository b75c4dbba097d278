/*
 * Unlike the position-based result listener, reads the activity's running per-type selection
 * lists, copies the one for the current type, posts it and finishes the chooser.
 */
package com.dordevan.android.ui.home;

import android.util.Pair;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Posts the chooser's selection for the current type to EventBus and closes the screen. The
 * selection lists start from the intent's "data" and follow every tick.
 */
public final class ConfirmSelectionListener implements View.OnClickListener {
    public final ChooseFileActivity activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // Posting a new list means later changes to the activity's own list do not alter what
        // subscribers received. A type with no matching case posts an empty list.
        ArrayList selection = new ArrayList();
        switch (activity.type) {
            case 0:
                selection.addAll(activity.selectedImages);
                break;
            case 1:
                selection.addAll(activity.selectedVideos);
                break;
            case 2:
                selection.addAll(activity.selectedMusic);
                break;
            case 3:
                selection.addAll(activity.selectedDocuments);
                break;
            case 4:
                selection.addAll(activity.selectedApps);
                break;
            case 5:
                selection.addAll(activity.selectedContacts);
                break;
        }
        // Posted even when the copied list is empty, unlike the position-based listener, which
        // closes without posting.
        EventBus.getDefault().post(new Pair(activity.type, selection));
        activity.finish();
    }

    public ConfirmSelectionListener(ChooseFileActivity chooseFileActivity) {
        this.activity = chooseFileActivity;
    }
}
