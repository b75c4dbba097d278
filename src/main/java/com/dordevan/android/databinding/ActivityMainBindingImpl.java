/*
 * Connects the main screen's layout to a MainActivityViewModel through Android data binding. The
 * constructor maps the inflated view tree into a 12-slot array, keeps the tagged views as fields,
 * clears their tags and marks everything dirty. Setting the view model, or a change in its
 * selectedTab LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the object lock and updates only the views those bits affect. Click
 * commands go to three layouts, and selectedTab decides which icons and labels show as selected.
 */
package com.dordevan.android.databinding;

import android.view.View;

import com.dordevan.android.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Maps layout view ids that carry no binding tag to their slot in the bindings array. Slots 10
     * and 11 are filled by id lookup, while slots 0 to 9 come from tagged views.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragmentContainer, 10);
        sViewsWithIds.put(R.id.ll_bottom_bar, 11);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout topLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView avatarImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView nameText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout bottomLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView arrowImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView valueText;

    /**
     * mapBindings walks the view tree under root and returns an array of 12 views indexed by slot,
     * which the private constructor then unpacks.
     */
    public ActivityMainBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields this binding watches, matching the single
        // LiveData registered at local field id 0. The three cast slots become the base class's
        // view fields.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            );
        // toolLayout was set by the base constructor from slot 4, and its tag, like the tags of
        // the other tagged views below, is cleared once the view has been found.
        this.toolLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topLayout = (android.widget.LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[5];
        this.iconImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[6];
        this.titleText.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[7];
        this.bottomLayout.setTag(null);
        this.arrowImage = (android.widget.ImageView) bindings[8];
        this.arrowImage.setTag(null);
        this.valueText = (android.widget.TextView) bindings[9];
        this.valueText.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first pass writes all views.
        invalidateAll();
    }

    /**
     * Sets only the full-refresh bit 0x4 and schedules a rebind. executeBindings tests masks 0x7
     * and 0x6, which both include 0x4, so every view update runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts only variable id 5, the view model, and returns false for any other id without
     * changing anything. A non-null object of another type makes the cast throw
     * ClassCastException. A null view model yields null commands and tab 0 on the next pass.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            this.viewModel = (com.dordevan.android.ui.MainActivityViewModel) variable;
            synchronized(this) {
                // Bit 0x2 marks a new view model, which forces both the command bindings and the
                // tab selection to be read again.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Local field id 0 is the slot that selectedTab was registered under in executeBindings. Any
     * other id is ignored with false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectedTab = (androidx.lifecycle.MutableLiveData<java.lang.Integer>) object;
                return onChangeViewModelSelectedTab(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSelectedTab(int fieldId) {
        // Field id 0 means the LiveData value itself changed. Only bit 0x1 is set, which refreshes
        // the selection but not the click commands.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a change that arrives during this
        // pass sets new bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordevan.android.ui.MainActivityViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelSelectedTabGetValue = null;
        boolean viewModelSelectedTabTab2 = false;
        boolean viewModelSelectedTabTab3 = false;
        boolean viewModelSelectedTabTab0 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectedTab = null;
        com.svkj.basemvvm.binding.command.BindingCommand viewModelToolCommand = null;
        com.svkj.basemvvm.binding.command.BindingCommand viewModelMineCommand = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedTabGetValue = 0;
        com.svkj.basemvvm.binding.command.BindingCommand viewModelHomeCommand = null;
        boolean viewModelSelectedTabTab1 = false;

        // Mask 0x7 matches any of the three bits, so the tab state is recomputed on a selectedTab
        // change, a new view model or a full refresh.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedTab
                    viewModelSelectedTab = viewModel.selectedTab;
                }
                // Registering under id 0 on each pass keeps the watched LiveData in step with the
                // current view model, so later value changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelSelectedTab);


                if (viewModelSelectedTab != null) {
                    // read viewModel.selectedTab.getValue()
                    viewModelSelectedTabGetValue = viewModelSelectedTab.getValue();
                }


                // The unboxing helper turns a null value into 0, so an empty LiveData or a missing
                // view model leaves tab 0 selected. A value of 2 sets only
                // viewModelSelectedTabTab2, so only arrowImage is marked selected below.
                androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedTabGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedTabGetValue);


                viewModelSelectedTabTab2 = (androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedTabGetValue) == (2);
                viewModelSelectedTabTab3 = (androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedTabGetValue) == (3);
                viewModelSelectedTabTab1 = (androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedTabGetValue) == (1);
                viewModelSelectedTabTab0 = (androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedTabGetValue) == (0);
        }
        // Mask 0x6 leaves out bit 0x1, so the commands are re-read only when the view model is
        // replaced or everything is invalidated, not on each tab change.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.homeCommand
                    viewModelHomeCommand = viewModel.homeCommand;
                    // read viewModel.mineCommand
                    viewModelMineCommand = viewModel.mineCommand;
                    // read viewModel.toolCommand
                    viewModelToolCommand = viewModel.toolCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.svkj.basemvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.toolLayout, viewModelToolCommand, false);
            com.svkj.basemvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.topLayout, viewModelHomeCommand, false);
            com.svkj.basemvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.bottomLayout, viewModelMineCommand, false);
        }
        // Tab 0 drives the avatar and the name, tab 1 the icon and the title, tab 2 the arrow and
        // tab 3 the value text. A value outside 0 to 3 leaves all six views unselected.
        if ((dirtyFlags & 0x7L) != 0) {

            this.avatarImage.setSelected(viewModelSelectedTabTab0);
            this.nameText.setSelected(viewModelSelectedTabTab0);
            this.iconImage.setSelected(viewModelSelectedTabTab1);
            this.titleText.setSelected(viewModelSelectedTabTab1);
            this.arrowImage.setSelected(viewModelSelectedTabTab2);
            this.valueText.setSelected(viewModelSelectedTabTab3);
        }
    }
    /**
     * The all-ones start value is replaced by invalidateAll in the constructor, and later reads
     * and writes happen under the lock on this.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
