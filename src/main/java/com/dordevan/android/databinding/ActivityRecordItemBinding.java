/*
 * Abstract base for the record item layout binding. It keeps final references to a divider, six
 * RecyclerViews and a title TextView. A subclass supplies the views by position, and
 * ViewDataBinding receives the component, the root and the observed field count.
 */
package com.dordevan.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityRecordItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerFirst;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerSecond;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerThird;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerFourth;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerFifth;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerSixth;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Order matters because all six lists share the RecyclerView type, so swapped arguments still
     * compile and silently bind the wrong list.
     */
    public ActivityRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View divider
        , androidx.recyclerview.widget.RecyclerView recyclerFirst
        , androidx.recyclerview.widget.RecyclerView recyclerSecond
        , androidx.recyclerview.widget.RecyclerView recyclerThird
        , androidx.recyclerview.widget.RecyclerView recyclerFourth
        , androidx.recyclerview.widget.RecyclerView recyclerFifth
        , androidx.recyclerview.widget.RecyclerView recyclerSixth
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.recyclerThird = recyclerThird;
        this.recyclerFourth = recyclerFourth;
        this.recyclerFifth = recyclerFifth;
        this.recyclerSixth = recyclerSixth;
        this.titleText = titleText;
    }

    public static final int placeholderId = 0;
}
