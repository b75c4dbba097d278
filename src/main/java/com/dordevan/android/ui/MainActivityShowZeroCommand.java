/*
 * Binding action that, when invoked, sets the view model's selectedTab LiveData to 0 so that its
 * observers receive tab index 0.
 */
package com.dordevan.android.ui;

import com.svkj.basemvvm.binding.command.BindingAction;

public final class MainActivityShowZeroCommand implements BindingAction {
    public final MainActivityViewModel viewModel;

    public MainActivityShowZeroCommand(MainActivityViewModel mainActivityViewModel) {
        this.viewModel = mainActivityViewModel;
    }

    @Override
    public final void call() {
        // LiveData.setValue must be called on the main thread and notifies active observers before
        // it returns.
        this.viewModel.selectedTab.setValue(0);
    }
}
