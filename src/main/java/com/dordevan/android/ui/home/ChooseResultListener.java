package com.dordevan.android.ui.home;

import android.util.Pair;
import android.view.View;

import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.MyAppInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Posts the ticked items of the current type only, in the order their positions are stored in the
 * adapter, then closes.
 */
public final class ChooseResultListener implements View.OnClickListener {
    public final ChooseFileActivity activity;

    @Override
    public final void onClick(View view) {
        ChooseFileActivity activity = this.activity;
        // Nothing is ticked in any of the six adapters, so close without posting anything.
        if (activity.imageAdapter.selectedPositions.isEmpty() && activity.appAdapter.selectedPositions.isEmpty() && activity.contactAdapter.selectedPositions.isEmpty() && activity.documentAdapter.selectedPositions.isEmpty() && activity.musicAdapter.selectedPositions.isEmpty() && activity.videoAdapter.selectedPositions.isEmpty()) {
            activity.finish();
            return;
        }
        // Each case fills its own list. A type outside 0–5 posts nothing but still finishes.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList5 = new ArrayList();
        ArrayList arrayList6 = new ArrayList();
        switch (activity.type) {
            case 0:
                // When the source list is null, an empty list is still posted. Subscribers must
                // therefore accept an empty selection.
                if (activity.imageFiles != null) {
                    for (int i = 0; i < activity.imageAdapter.selectedPositions.size(); i++) {
                        // Selected positions are indexes into fileList, so the two must come from
                        // the same loaded list. A stale position throws.
                        arrayList.add((File) activity.imageFiles.get(((Integer) activity.imageAdapter.selectedPositions.get(i)).intValue()));
                    }
                }
                EventBus.getDefault().post(new Pair(Integer.valueOf(activity.type), arrayList));
                break;
            case 1:
                if (activity.videoFiles != null) {
                    for (int i2 = 0; i2 < activity.videoAdapter.selectedPositions.size(); i2++) {
                        arrayList2.add((File) activity.videoFiles.get(((Integer) activity.videoAdapter.selectedPositions.get(i2)).intValue()));
                    }
                }
                EventBus.getDefault().post(new Pair(Integer.valueOf(activity.type), arrayList2));
                break;
            case 2:
                if (activity.musicFiles != null) {
                    for (int i3 = 0; i3 < activity.musicAdapter.selectedPositions.size(); i3++) {
                        arrayList3.add((File) activity.musicFiles.get(activity.musicAdapter.selectedPositions.get(i3).intValue()));
                    }
                }
                EventBus.getDefault().post(new Pair(Integer.valueOf(activity.type), arrayList3));
                break;
            case 3:
                if (activity.documentFiles != null) {
                    for (int i4 = 0; i4 < activity.documentAdapter.selectedPositions.size(); i4++) {
                        arrayList4.add((File) activity.documentFiles.get(activity.documentAdapter.selectedPositions.get(i4).intValue()));
                    }
                }
                EventBus.getDefault().post(new Pair(Integer.valueOf(activity.type), arrayList4));
                break;
            case 4:
                if (activity.appInfos != null) {
                    for (int i5 = 0; i5 < activity.appAdapter.selectedPositions.size(); i5++) {
                        // Apps are posted as MyAppInfo and contacts as ContactInfo. Every other
                        // type is posted as File.
                        arrayList5.add((MyAppInfo) activity.appInfos.get(activity.appAdapter.selectedPositions.get(i5).intValue()));
                    }
                }
                EventBus.getDefault().post(new Pair(Integer.valueOf(activity.type), arrayList5));
                break;
            case 5:
                if (activity.contacts != null) {
                    for (int i6 = 0; i6 < activity.contactAdapter.selectedPositions.size(); i6++) {
                        arrayList6.add((ContactInfo) activity.contacts.get(activity.contactAdapter.selectedPositions.get(i6).intValue()));
                    }
                }
                EventBus.getDefault().post(new Pair(Integer.valueOf(activity.type), arrayList6));
                break;
        }
        // Every path except the empty one above ends here after at most one post.
        activity.finish();
    }

    public ChooseResultListener(ChooseFileActivity chooseFileActivity) {
        this.activity = chooseFileActivity;
    }
}
