/*
 * Abstract data binding base for the about-us layout. It exposes the version TextView as a final
 * field, which the constructor assigns once from the subclass's mapped views.
 */
package com.dordevan.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the about-us screen's version label.
 */
public abstract class ActivityAboutUsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView versionText;
    public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView versionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.versionText = versionText;
    }
}
