/*
 * Declares the main screen's binding with three final view fields, which the constructor sets once
 * ViewDataBinding is set up, and a mutable viewModel field.
 */
package com.dordevan.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.dordevan.android.ui.MainActivityViewModel;

/**
 * viewModel is the variable the subclass binds: its tab commands and selectedTab.
 */
public abstract class ActivityMainBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    public MainActivityViewModel viewModel;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final android.widget.LinearLayout llBottomBar;
    @NonNull
    public final android.widget.LinearLayout toolLayout;
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout fragmentContainer
        , android.widget.LinearLayout llBottomBar
        , android.widget.LinearLayout toolLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.llBottomBar = llBottomBar;
        this.toolLayout = toolLayout;
    }
}
