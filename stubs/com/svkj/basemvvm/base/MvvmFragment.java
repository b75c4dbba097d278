// Stand-in for com.svkj.basemvvm (MVVM base library, not served): a fragment that inflates its
// layout through data binding, binds its view model to it and then runs the init hooks.
package com.svkj.basemvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class MvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    public V binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setVariable(getVariableId(), getViewModel());
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initView(view);
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    /**
     * The binding variable id the view model is set under.
     */
    public abstract int getVariableId();

    public abstract VM getViewModel();

    public <T extends BaseViewModel> T createViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(modelClass);
    }

    /**
     * Kept for the subclasses; a fragment does not own the window, so it changes nothing.
     */
    public boolean isFullScreen() {
        return false;
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public void initListener() {
    }
}
