/*
 * Hosts a single RecordFragment in its container, using the launching Intent to tell it whether to
 * show sent or received records, and supplies a FileShowViewModel as its view model.
 */
package com.dordevan.android.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dordevan.android.R;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

public class RecordActivity extends MvvmActivity {

    public FragmentManager fragmentManager;
    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // A missing isSend extra means received records (false). The flag is set on the fragment
        // before the add is committed, so it is already in place when the fragment builds its view
        // and loads its lists.
        boolean isSend = getIntent().getBooleanExtra("isSend", false);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        RecordFragment fragment = new RecordFragment();
        fragment.isSend = isSend;
        transaction.add(R.id.fragmentContainer, fragment, RecordFragment.class.getSimpleName()).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_container;
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public BaseViewModel getViewModel() {
        return createViewModel(FileShowViewModel.class);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
