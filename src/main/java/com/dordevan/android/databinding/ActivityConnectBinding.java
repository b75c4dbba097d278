/*
 * Exposes the five views of the activity_connect layout as final fields and builds the binding
 * through the data binding library. The constructor takes the views a subclass has already found,
 * passes the binding component, root and observed-field count up to ViewDataBinding, and then
 * stores the views. inflate asks DataBindingUtil to create the binding for this layout.
 */
package com.dordevan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the connection screen's title bar, the file chooser button and the progress row.
 */
public abstract class ActivityConnectBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView chooseFileButton;
    @NonNull
    public final android.widget.TextView fileNameText;
    @NonNull
    public final android.widget.LinearLayout progressLayout;
    @NonNull
    public final android.widget.TextView progressText;
    @NonNull
    public final android.view.View titleBar;
    public ActivityConnectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView chooseFileButton
        , android.widget.TextView fileNameText
        , android.widget.LinearLayout progressLayout
        , android.widget.TextView progressText
        , android.view.View titleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseFileButton = chooseFileButton;
        this.fileNameText = fileNameText;
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        this.titleBar = titleBar;
    }

    /**
     * The layout is inflated with no parent and is not attached, so the caller must add the
     * returned root view to its window or container itself.
     */
    @NonNull
    public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dordevan.android.R.layout.activity_connect, null, false);
    }
}
