/*
 * Binds the suggestion layout to a SuggestionViewModel. The constructor maps 8 slots: slots 0 and
 * 1, the root and a divider view, are found by tag, and the rest by id. Setting the view model
 * under variable id 7 sets bit 0x1 and requests a rebind. executeBindings then reads backCommand
 * and attaches it as the divider's click handler; bit 0x2 stands for a full refresh.
 */
package com.dordevan.android.databinding;

import android.view.View;

import com.dordevan.android.R;

public class ActivitySuggestionBindingImpl extends ActivitySuggestionBinding {

    /**
     * Slot 1 is absent from this table because the divider is found through its layout tag, not
     * its id.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.tv_suggestion_hint, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.edit_content, 5);
        sViewsWithIds.put(R.id.edit_title, 6);
        sViewsWithIds.put(R.id.tv_submit, 7);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.view.View divider;

    public ActivitySuggestionBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivitySuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters are in field order, not slot order: titleEdit gets slot 6, edit_title,
        // and submitButton gets slot 7, tv_submit.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The divider is kept in this class because executeBindings attaches a click command to
        // it. Its tag is cleared after the lookup.
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Stores the view model, sets bit 0x1, notifies listeners of property 7 and schedules a
        // rebind. A null view model leaves backCommand null on the next pass.
        if (7 == variableId) {
            this.viewModel = (com.dordevan.android.ui.mine.SuggestionViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing the flags inside the lock means a view model set during a pass
        // is picked up by the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordevan.android.ui.mine.SuggestionViewModel viewModel = this.viewModel;
        com.svkj.basemvvm.binding.command.BindingCommand viewModelBackCommand = null;

        // Mask 0x3 matches either a new view model or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.svkj.basemvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.divider, viewModelBackCommand, false);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
