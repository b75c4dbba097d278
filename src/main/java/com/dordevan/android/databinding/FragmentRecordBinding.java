/*
 * Exposes the fragment_record layout's close TextView and its two RecyclerViews as final fields.
 * It stores the views a subclass passes once ViewDataBinding has received the root and the
 * observed-field count.
 */
package com.dordevan.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the record fragment's type row, its file list and the close button.
 */
public abstract class FragmentRecordBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView ivClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFileType;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFiles;
    /**
     * rvFileType and rvFiles share a type, so passing them in the wrong order would still compile.
     */
    public FragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView ivClose
        , androidx.recyclerview.widget.RecyclerView rvFileType
        , androidx.recyclerview.widget.RecyclerView rvFiles
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rvFileType = rvFileType;
        this.rvFiles = rvFiles;
    }
}
