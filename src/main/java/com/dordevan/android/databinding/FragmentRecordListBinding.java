/*
 * Exposes the fragment_record_list layout's back, receive and send TextViews as final fields,
 * assigned after ViewDataBinding receives the root and the observed-field count.
 */
package com.dordevan.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the send, receive and back buttons of the record list.
 */
public abstract class FragmentRecordListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView backButton;
    @NonNull
    public final android.widget.TextView receiveButton;
    @NonNull
    public final android.widget.TextView sendButton;
    /**
     * All three buttons are TextView parameters, so their order must stay in step with the
     * subclass that calls this constructor.
     */
    public FragmentRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView backButton
        , android.widget.TextView receiveButton
        , android.widget.TextView sendButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.receiveButton = receiveButton;
        this.sendButton = sendButton;
    }
}
