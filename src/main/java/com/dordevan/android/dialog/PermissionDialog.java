package com.dordevan.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordevan.android.interceptors.VisibilityInterceptor;
import com.dordevan.android.R;

import java.util.List;

/**
 * Bottom-anchored, full-width dialog that lists only the requested permissions; the user cannot
 * cancel it, so only the confirm button closes it.
 */
public class PermissionDialog {
    public VisibilityInterceptor callback;
    public Context context;
    public Dialog dialog;
    public List<String> permissions;
    public View view;

    /**
     * list must be non-null. Unknown entries are ignored, and duplicates change nothing.
     */
    public PermissionDialog(Context context2, List<String> list, VisibilityInterceptor callback) {
        this.callback = callback;
        this.context = context2;
        this.permissions = list;
        this.dialog = new Dialog(this.context, R.style.DialogTheme);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_permission, null);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        // -2 is WRAP_CONTENT and gravity 80 is Gravity.BOTTOM, which pins the sheet to the bottom
        // edge.
        attributes.height = -2;
        attributes.gravity = 80;
        window.setAttributes(attributes);
        TextView textView = (TextView) this.view.findViewById(R.id.tv_permission_desc);
        // replaceAll treats the replacement as a pattern, so a dollar sign or backslash in the app
        // name is read as a group reference or escape.
        textView.setText(textView.getText().toString().replaceAll("app_name", this.context.getResources().getString(R.string.app_name)));
        ((TextView) this.view.findViewById(R.id.tv_confirm)).setOnClickListener(new PermissionConfirmListener(this));
        // 0 is View.VISIBLE and 8 is View.GONE; hidden rows take up no space.
        this.view.findViewById(R.id.ll_permission_storage).setVisibility(permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") ? 0 : 8);
        this.view.findViewById(R.id.ll_permission_camera).setVisibility(permissions.contains("android.permission.CAMERA") ? 0 : 8);
        this.view.findViewById(R.id.ll_permission_contacts).setVisibility(permissions.contains("android.permission.READ_CONTACTS") ? 0 : 8);
        // APPLIST is a plain token checked in the list, not a platform permission name.
        this.view.findViewById(R.id.ll_permission_applist).setVisibility(permissions.contains("APPLIST") ? 0 : 8);
        this.view.findViewById(R.id.ll_permission_phone).setVisibility(permissions.contains("android.permission.READ_PHONE_STATE") ? 0 : 8);
        this.dialog.show();
        this.dialog.setContentView(this.view);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
    }
}
