/*
 * Abstract base for the settings layout binding that keeps one FrameLayout reference,
 * contentFrame, supplied by a subclass.
 */
package com.dordevan.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivitySettingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout contentFrame
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
    }
}
