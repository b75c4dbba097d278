/*
 * Adds nothing to the base view model, so AboutUsActivity still has a typed model class for
 * createViewModel.
 */
package com.dordevan.android.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class AboutUsViewModel extends BaseViewModel {
    public AboutUsViewModel(@NonNull Application application) {
        super(application);
    }
}
