package com.dordevan.android.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;

/**
 * typeToLoad carries the type to load, currentType the type whose app-list dialog was agreed
 * to, emptyState whether the loaded list is empty.
 */
public class ChooseFileViewModel extends BaseViewModel {

    public MutableLiveData<Integer> typeToLoad = new MutableLiveData<>();
    public MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    public MutableLiveData<Integer> currentType = new MutableLiveData<>();

    public ChooseFileViewModel(@NonNull Application application) {
        super(application);
    }
}
