// Stand-in for com.svkj.basemvvm (MVVM base library, not served): the view model base class.
package com.svkj.basemvvm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
