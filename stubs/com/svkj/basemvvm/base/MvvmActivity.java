// Stand-in for com.svkj.basemvvm (MVVM base library, not served): an activity that sets its layout
// through data binding, binds its view model to it and then runs the init hooks.
package com.svkj.basemvvm.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class MvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity {
    public V binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (!isShowToolbar() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // A layout without a binding class (activity_record_container) is set but gets no binding.
        if (binding != null) {
            binding.setVariable(getVariableId(), getViewModel());
            binding.setLifecycleOwner(this);
        }
        initView();
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    /**
     * The binding variable id the view model is set under.
     */
    public abstract int getVariableId();

    /**
     * Called again by subclasses to reach the view model; createViewModel hands back the same
     * instance each time.
     */
    public abstract VM getViewModel();

    public <T extends BaseViewModel> T createViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(modelClass);
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * The screens draw their own title bars, so the theme's action bar is hidden unless this is
     * true.
     */
    public boolean isShowToolbar() {
        return false;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }
}
