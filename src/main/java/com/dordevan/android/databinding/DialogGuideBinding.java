/*
 * Exposes the dialog_guide layout's close button as a final field and inflates that layout through
 * DataBindingUtil without a parent.
 */
package com.dordevan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the guide dialog's close button.
 */
public abstract class DialogGuideBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView closeButton;
    public DialogGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView closeButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
    }

    /**
     * With no parent given, the root's layout parameters from the XML take effect only once the
     * caller places the view, for example in a dialog.
     */
    @NonNull
    public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dordevan.android.R.layout.dialog_guide, null, false);
    }
}
