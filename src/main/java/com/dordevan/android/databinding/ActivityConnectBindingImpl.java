/*
 * Concrete binding for the connect screen: it finds the five views by id, hands them to the
 * abstract parent, and runs a dirty-flag cycle that never binds any data. The public constructor
 * maps the view tree into an array and the private one unpacks it. invalidateAll then marks the
 * binding dirty and asks for a rebind, and executeBindings only clears the flag, so
 * hasPendingBindings turns false after the first pass.
 */
package com.dordevan.android.databinding;

import android.view.View;

/**
 * A view-only binding for activity_connect, with no variables and no observed fields.
 */
public class ActivityConnectBindingImpl extends ActivityConnectBinding {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id is mapped to its slot in the array that mapBindings fills;
        // choose_file_button maps to 1, so it lands in bindings[1] and becomes chooseFileButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dordevan.android.R.id.choose_file_button, 1);
        sViewsWithIds.put(com.dordevan.android.R.id.file_name_text, 2);
        sViewsWithIds.put(com.dordevan.android.R.id.progress_layout, 3);
        sViewsWithIds.put(com.dordevan.android.R.id.progress_text, 4);
        sViewsWithIds.put(com.dordevan.android.R.id.title_bar, 5);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityConnectBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 6 slots: the root plus the 5 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Slot 0 holds the layout's root; its tag is cleared after mapping, and setRootTag then
        // stores this binding on the root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit for full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; this initializer runs once super returns, and the constructor's
     * invalidateAll then narrows the value to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
