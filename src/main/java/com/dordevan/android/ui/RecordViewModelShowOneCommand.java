/*
 * Binding action that writes 1 to RecordViewModel.pageIndex, which notifies that LiveData's active
 * observers on the main thread.
 */
package com.dordevan.android.ui;

import com.svkj.basemvvm.binding.command.BindingAction;

public final class RecordViewModelShowOneCommand implements BindingAction {
    public final RecordViewModel viewModel;

    public RecordViewModelShowOneCommand(RecordViewModel recordViewModel) {
        this.viewModel = recordViewModel;
    }

    @Override
    public final void call() {
        this.viewModel.pageIndex.setValue(1);
    }
}
