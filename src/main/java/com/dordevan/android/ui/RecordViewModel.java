/*
 * View model holding a page index that a layout can bind to, plus two binding commands that set it
 * to 0 or 1.
 */
package com.dordevan.android.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.binding.command.BindingCommand;

public class RecordViewModel extends BaseViewModel {

    /**
     * Starts at 0, so page 0 is selected before any command runs.
     */
    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>(0);

    /**
     * Each command wraps an action object that holds this view model and writes pageIndex when it
     * is invoked.
     */
    public BindingCommand tabZeroCommand = new BindingCommand(new RecordViewModelShowZeroCommand(this));

    public BindingCommand tabOneCommand = new BindingCommand(new RecordViewModelShowOneCommand(this));

    public RecordViewModel(@NonNull Application application) {
        super(application);
    }

}
