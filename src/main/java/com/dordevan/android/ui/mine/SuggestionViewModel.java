package com.dordevan.android.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

/**
 * Holds no state; it only gives SuggestionActivity a typed view model.
 */
public class SuggestionViewModel extends BaseViewModel {

    public SuggestionViewModel(@NonNull Application application) {
        super(application);
    }
}
