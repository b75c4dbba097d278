/*
 * Declares the typed view fields that screen code reaches through the binding. Each one is final
 * and filled once by the constructor from views the subclass maps by id. viewModel is the only
 * field that can change.
 */
package com.dordevan.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.dordevan.android.ui.home.ChooseFileViewModel;

/**
 * Holds the file chooser's title bar, its six lists and the selection summary. viewModel is the
 * variable the subclass binds: its emptyState.
 */
public abstract class ActivityChooseFileBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Assigned in the subclass through setVariable with id 2, which also flags a rebind. Writing
     * this field directly schedules no update of emptyText.
     */
    @Bindable
    public ChooseFileViewModel viewModel;
    @NonNull
    public final android.widget.TextView btnConfirm;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvApp;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContact;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDocument;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMusic;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvVideo;
    /**
     * Typed as a plain View, so only View methods can be called without a cast.
     */
    @NonNull
    public final android.view.View titleBar;
    @NonNull
    public final android.widget.TextView tvSelectedCount;
    @NonNull
    public final android.widget.TextView tvSize;
    /**
     * Arguments come in the order the subclass casts them from slots 1 to 10. The six
     * RecyclerViews share one type, so swapping two of them still compiles but wires the wrong
     * list.
     */
    public ActivityChooseFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnConfirm
        , androidx.recyclerview.widget.RecyclerView rvApp
        , androidx.recyclerview.widget.RecyclerView rvContact
        , androidx.recyclerview.widget.RecyclerView rvDocument
        , androidx.recyclerview.widget.RecyclerView rvImage
        , androidx.recyclerview.widget.RecyclerView rvMusic
        , androidx.recyclerview.widget.RecyclerView rvVideo
        , android.view.View titleBar
        , android.widget.TextView tvSelectedCount
        , android.widget.TextView tvSize
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.rvApp = rvApp;
        this.rvContact = rvContact;
        this.rvDocument = rvDocument;
        this.rvImage = rvImage;
        this.rvMusic = rvMusic;
        this.rvVideo = rvVideo;
        this.titleBar = titleBar;
        this.tvSelectedCount = tvSelectedCount;
        this.tvSize = tvSize;
    }
}
