/*
 * Concrete binding for the record fragment: mapBindings collects the root and three views into a
 * four-slot array by id, and the private constructor casts them into the parent's fields. A
 * dirty-flag cycle then runs that binds nothing. After construction the flag is 0x1 and a rebind
 * has been requested; executeBindings then resets the flag to 0.
 */
package com.dordevan.android.databinding;

import android.view.View;

/**
 * A view-only binding for fragment_record, with no variables and no observed fields.
 */
public class FragmentRecordBindingImpl extends FragmentRecordBinding {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // iv_close goes to slot 1 as a TextView, while rv_file_type goes to slot 2 and rv_files to
        // slot 3, both as RecyclerView. A layout change that alters a view's class would break the
        // matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dordevan.android.R.id.iv_close, 1);
        sViewsWithIds.put(com.dordevan.android.R.id.rv_file_type, 2);
        sViewsWithIds.put(com.dordevan.android.R.id.rv_files, 3);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentRecordBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 4 slots: the root plus the 3 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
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
        // The flag is written under the lock before requestRebind, so the pass that follows sees
        // it set.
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


    /**
     * Returns false: with 0 local fields no observable is registered, so nothing here can request
     * a rebind.
     */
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
