/*
 * Exposes the activity_file_show layout's RecyclerView and title TextView as final fields, storing
 * the views a subclass passes after the root and observed-field count reach ViewDataBinding. There
 * is no inflate method here, so an instance comes only from a subclass constructor.
 */
package com.dordevan.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the title and the list of the transferred-items screen.
 */
public abstract class ActivityFileShowBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView title;
    public ActivityFileShowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.title = title;
    }
}
