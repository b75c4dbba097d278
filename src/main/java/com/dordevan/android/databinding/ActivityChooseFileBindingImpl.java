/*
 * Wires activity_choose_file and keeps emptyText's visibility in step with the view model. The
 * constructor maps twelve views into slots and passes ten of them to the base class. setVariable
 * and LiveData callbacks set dirty bits and request a rebind. executeBindings takes and clears
 * those bits under the lock, reads emptyState again and sets the visibility. emptyState changes
 * reach onFieldChange only while that LiveData is registered in slot 0.
 */
package com.dordevan.android.databinding;

import android.view.View;

/**
 * Binds activity_choose_file: the view model's emptyState shows or hides the empty-list text.
 */
public class ActivityChooseFileBindingImpl extends ActivityChooseFileBinding {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers have to match the casts in the private constructor: rv_app is slot 2 and
        // becomes rvApp, and tv_size is slot 10 and becomes tvSize.
        sViewsWithIds.put(com.dordevan.android.R.id.btn_confirm, 1);
        sViewsWithIds.put(com.dordevan.android.R.id.rv_app, 2);
        sViewsWithIds.put(com.dordevan.android.R.id.rv_contact, 3);
        sViewsWithIds.put(com.dordevan.android.R.id.rv_document, 4);
        sViewsWithIds.put(com.dordevan.android.R.id.rv_image, 5);
        sViewsWithIds.put(com.dordevan.android.R.id.rv_music, 6);
        sViewsWithIds.put(com.dordevan.android.R.id.rv_video, 7);
        sViewsWithIds.put(com.dordevan.android.R.id.title_bar, 8);
        sViewsWithIds.put(com.dordevan.android.R.id.tv_selected_count, 9);
        sViewsWithIds.put(com.dordevan.android.R.id.tv_size, 10);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView emptyText;

    public ActivityChooseFileBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 12 slots: the root, the 10 id-mapped views and binding_11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityChooseFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, the emptyState LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the layout put on these views once mapping is done.
        this.rootLayout.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[11];
        this.emptyText.setTag(null);
        setRootTag(root);
        // Queues the first pass, which sets emptyText's visibility even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is full invalidation, 0x2 a new viewModel and 0x1 an emptyState change.
                mDirtyFlags = 0x4L;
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
        // Variable id 2 is viewModel. Any other id is rejected with false.
        if (2 == variableId) {
            // A null view model is accepted. The next pass then drops the LiveData registration
            // and hides emptyText.
            this.viewModel = (com.dordevan.android.ui.home.ChooseFileViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Tells listeners of bindable property 2 that viewModel changed, and requestRebind
            // then schedules executeBindings.
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the emptyState LiveData, is observed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // the pass sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordevan.android.ui.home.ChooseFileViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmptyState = null;
        java.lang.Boolean viewModelEmptyStateGetValue = null;

        // 0x7 covers all three bits, and each bit leads to the same work, so any change reads
        // emptyState again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.emptyState;
                }
                // Moves the slot 0 observation to the current emptyState, or drops it when there
                // is none. LiveData changes only arrive while a lifecycle owner is set on the
                // binding.
                updateLiveDataRegistration(0, viewModelEmptyState);

                // For example, emptyState holding true shows emptyText, while false, no value or
                // no view model hides it.
                if (viewModelEmptyState != null) {
                    // read viewModel.emptyState.getValue()
                    viewModelEmptyStateGetValue = viewModelEmptyState.getValue();
                }
                // safeUnbox turns an unset value into false, so the text stays hidden.
                this.emptyText.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyStateGetValue) ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * All bits are set at construction, so a pass is pending from the start.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
