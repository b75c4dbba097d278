/*
 * When shown, pushes the given permission names onto the chooser's shared permission stack and
 * requests the name on top, using request code 101.
 */
package com.dordevan.android.ui.home;

import android.Manifest;

import com.dordevan.android.interceptors.VisibilityInterceptor;

import java.util.List;

public class PermissionRequestCallback implements VisibilityInterceptor {
    public final ChooseFileActivity activity;
    public final List items;

    public PermissionRequestCallback(ChooseFileActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onShow() {
        // Pushing from the last item down leaves the first item on top, so names are asked for in
        // list order, one per show.
        for (int i = items.size() - 1; i >= 0; i--) {
            activity.permissionStack.push((String) items.get(i));
        }

        if (activity.permissionStack.size() == 0)
            return;

        String currentPermission = activity.permissionStack.pop();
        // Only the contacts and package-query permissions lead to a request. Any other popped name
        // is dropped without one.
        if (currentPermission.equals(Manifest.permission.READ_CONTACTS)) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 101);
        } else if (currentPermission.equals(Manifest.permission.QUERY_ALL_PACKAGES)) {
            activity.requestPermissions(new String[]{Manifest.permission.QUERY_ALL_PACKAGES}, 101);
        }
    }

    @Override
    public void onHide() {
    }
}
