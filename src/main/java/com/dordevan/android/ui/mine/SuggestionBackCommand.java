/*
 * Binding command that posts true to the view model's backEvent each time it is called, for
 * whatever observes that event.
 */
package com.dordevan.android.ui.mine;

import com.svkj.basemvvm.binding.command.BindingAction;

public final class SuggestionBackCommand implements BindingAction {
    public final SuggestionViewModel viewModel;

    public SuggestionBackCommand(SuggestionViewModel suggestionViewModel) {
        this.viewModel = suggestionViewModel;
    }

    @Override
    public final void call() {
        this.viewModel.backEvent.setValue(true);
    }
}
