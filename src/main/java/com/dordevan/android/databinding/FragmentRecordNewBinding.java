/*
 * Exposes the fragment_record_new layout's single RecyclerView, rvFileType, as a final field, set
 * after the root and observed-field count are passed to ViewDataBinding.
 */
package com.dordevan.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the list of file types with their counts.
 */
public abstract class FragmentRecordNewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFileType;
    public FragmentRecordNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvFileType
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFileType = rvFileType;
    }
}
