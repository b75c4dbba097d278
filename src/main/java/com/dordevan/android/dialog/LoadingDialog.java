/*
 * Shows a loading dialog as soon as it is built: a full-width window holding a spinning image that
 * the user cannot close with back press or an outside touch. The caller keeps the instance and
 * calls dismiss() to close it, since nothing else in this class does.
 */
package com.dordevan.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevan.android.R;

public class LoadingDialog {
    public Dialog dialog;
    public Context context;
    public String text;
    public View view;

    public LoadingDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(this.context, R.style.DialogTheme);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_loading, null);
        Window window = this.dialog.getWindow();
        // Clearing the decor padding together with MATCH_PARENT width lets the content reach both
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        TextView textView = this.view.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(this.text)) {
            textView.setText(this.text);
        }
        ImageView imageView = this.view.findViewById(R.id.iv_loading);
        Animation loadAnimation = AnimationUtils.loadAnimation(this.context, R.anim.loading_rotate);
        // A linear interpolator keeps the rotation speed constant instead of speeding up and
        // slowing down at the ends.
        loadAnimation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(loadAnimation);
        this.dialog.show();
        this.dialog.setContentView(this.view);
        // Not cancelable, so dismiss() is the only way this class closes it.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Closes the dialog; the null check only matters if a caller has cleared the public dialog
     * field.
     */
    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
