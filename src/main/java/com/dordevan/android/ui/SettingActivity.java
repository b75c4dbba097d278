/*
 * Activity that uses a FileShowViewModel and, in initView, places a MineFragment into the
 * setting_fragment container. The fragment is tagged with its simple class name.
 */
package com.dordevan.android.ui;

import androidx.fragment.app.FragmentManager;

import com.dordevan.android.R;
import com.dordevan.android.ui.mine.MineFragment;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

public class SettingActivity extends MvvmActivity {

    public FragmentManager fragmentManager;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {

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
    public void initView() {
        fragmentManager = getSupportFragmentManager();

        // The tag lets findFragmentByTag retrieve this fragment later. commit schedules the
        // transaction instead of running it at once.
        fragmentManager.beginTransaction().add(R.id.setting_fragment, new MineFragment(), MineFragment.class.getSimpleName()).commit();
    }
}
