/*
 * SuggestionActivity observes backEvent and finishes when it becomes true; backCommand wraps a
 * SuggestionBackCommand built from this model.
 */
package com.dordevan.android.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.binding.command.BindingCommand;

/**
 * Holds only the back command, which SuggestionActivity answers by closing.
 */
public class SuggestionViewModel extends BaseViewModel {

    /**
     * Starts as false because LiveData hands an observer its current value, and true would close
     * the screen at once.
     */
    public MutableLiveData<Boolean> backEvent = new MutableLiveData<>(false);
    public BindingCommand backCommand = new BindingCommand(new SuggestionBackCommand(this));

    public SuggestionViewModel(@NonNull Application application) {
        super(application);
    }
}
