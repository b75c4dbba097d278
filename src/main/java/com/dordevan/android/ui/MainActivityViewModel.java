/*
 * Holds the main screen's selected tab as LiveData starting at 0, plus one binding command each
 * for the home, tool and mine buttons, each built from a command object given this view model.
 */
package com.dordevan.android.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.binding.command.BindingCommand;

public class MainActivityViewModel extends BaseViewModel {
    public MainActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Integer> selectedTab = new MutableLiveData<>(0);
    public BindingCommand homeCommand = new BindingCommand<>(new MainActivityShowZeroCommand(this));
    public BindingCommand toolCommand = new BindingCommand<>(new MainActivityShowOneCommand(this));
    public BindingCommand mineCommand = new BindingCommand<>(new MainActivityShowTwoCommand(this));

}
