/*
 * Abstract base for the suggestion screen binding. It holds the bindable SuggestionViewModel,
 * which a subclass sets, and final references to the two edit fields and the submit and cancel
 * texts.
 */
package com.dordevan.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.dordevan.android.ui.mine.SuggestionViewModel;

public abstract class ActivitySuggestionBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    public SuggestionViewModel viewModel;
    @NonNull
    public final android.widget.EditText titleEdit;
    @NonNull
    public final android.widget.EditText contentEdit;
    @NonNull
    public final android.widget.TextView submitButton;
    @NonNull
    public final android.widget.TextView cancelButton;
    /**
     * Views arrive by position, so callers must keep this order: title edit, content edit, top
     * layout, submit, cancel, then textView3.
     */
    public ActivitySuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText titleEdit
        , android.widget.EditText contentEdit
        , android.widget.LinearLayout topLayout
        , android.widget.TextView submitButton
        , android.widget.TextView cancelButton
        , android.widget.TextView textView3
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleEdit = titleEdit;
        this.contentEdit = contentEdit;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
    }
}
