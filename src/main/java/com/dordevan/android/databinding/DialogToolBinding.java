/*
 * Exposes the dialog_tool layout's two TextViews as final fields and inflates that layout through
 * DataBindingUtil. The constructor sets the fields from its arguments after the root and field
 * count reach ViewDataBinding.
 */
package com.dordevan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the tool dialog's message text (textView) and its dismiss text (textView1).
 */
public abstract class DialogToolBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView1;
    /**
     * textView comes before textView1; both are TextView, so swapping the arguments would still
     * compile and would exchange the two fields.
     */
    public DialogToolBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
        , android.widget.TextView textView1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.textView1 = textView1;
    }

    @NonNull
    public static DialogToolBinding inflate(@NonNull LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dordevan.android.R.layout.dialog_tool, null, false);
    }
}
