/*
 * Abstract base for the apply-match dialog binding. It holds final references to the dialog's
 * confirm, cancel and message texts and offers inflate for the dialog_apply_match layout. inflate
 * passes no parent and does not attach, so the caller must place the returned root view.
 */
package com.dordevan.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class DialogApplyMatchBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView confirmText;
    @NonNull
    public final android.widget.TextView cancelText;
    @NonNull
    public final android.widget.TextView messageText;
    public DialogApplyMatchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView confirmText
        , android.widget.TextView cancelText
        , android.widget.TextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.messageText = messageText;
    }

    public static final int placeholderId = 0;

    @NonNull
    public static DialogApplyMatchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dordevan.android.R.layout.dialog_apply_match, null, false);
    }
}
