/*
 * Builds and at once shows a bottom-anchored permission sheet that lists only the rows whose
 * permission strings appear in the given list. Its confirm button gets a
 * PermissionConfirmListener, which disables the button, reports an event and, 500 ms later through
 * DismissRunnable, calls callback.onShow() and then dismisses. Back press and outside touches
 * cannot close the sheet.
 */
package com.dordevan.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordevan.android.interceptors.VisibilityInterceptor;
import com.dordevan.android.R;

import java.util.List;

public class PermissionDialog {
    /**
     * Notified with onShow() after confirm, through DismissRunnable.
     */
    public VisibilityInterceptor callback;
    public Context context;
    public Dialog dialog;
    /**
     * Stored as given; the constructor reads it to choose which rows are visible.
     */
    public List<String> permissions;
    public View view;

    /**
     * permissions must be non-null. Unknown entries are ignored, and duplicates change nothing.
     */
    public PermissionDialog(Context context, List<String> permissions, VisibilityInterceptor callback) {
        this.callback = callback;
        this.context = context;
        this.permissions = permissions;
        this.dialog = new Dialog(this.context, R.style.DialogTheme);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_permission, null);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Gravity.BOTTOM pins the sheet to the bottom edge.
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        TextView textView = this.view.findViewById(R.id.tv_permission_desc);
        // Replaces each occurrence of the placeholder app_name in the layout text with the
        // app_name string resource.
        textView.setText(textView.getText().toString().replaceAll("app_name", this.context.getResources().getString(R.string.app_name)));
        ((TextView) this.view.findViewById(R.id.tv_confirm)).setOnClickListener(new PermissionConfirmListener(this));
        // Hidden rows take up no space.
        this.view.findViewById(R.id.ll_permission_storage).setVisibility(permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") ? View.VISIBLE : View.GONE);
        // Each row checks for its exact string, so a list of [android.permission.CAMERA, APPLIST]
        // shows only the camera and applist rows; APPLIST is a custom token, not an Android
        // permission name.
        this.view.findViewById(R.id.ll_permission_camera).setVisibility(permissions.contains("android.permission.CAMERA") ? View.VISIBLE : View.GONE);
        this.view.findViewById(R.id.ll_permission_contacts).setVisibility(permissions.contains("android.permission.READ_CONTACTS") ? View.VISIBLE : View.GONE);
        this.view.findViewById(R.id.ll_permission_applist).setVisibility(permissions.contains("APPLIST") ? View.VISIBLE : View.GONE);
        this.view.findViewById(R.id.ll_permission_phone).setVisibility(permissions.contains("android.permission.READ_PHONE_STATE") ? View.VISIBLE : View.GONE);
        // The sheet appears during construction, so callers have no separate show() call.
        this.dialog.show();
        this.dialog.setContentView(this.view);
        // Back press and outside touches are ignored, which leaves the confirm button as the way
        // to close it.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
    }
}
