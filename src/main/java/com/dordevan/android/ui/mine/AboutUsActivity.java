/*
 * An about screen built on the shared MVVM activity base. The base reads the layout, full-screen
 * flag and variable id from these overrides, then calls initView, which fills the version label
 * through the generated binding.
 */
package com.dordevan.android.ui.mine;

import com.dordevan.android.R;
import com.dordevan.android.databinding.ActivityAboutUsBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

/**
 * Screen that shows the app version; the base activity builds the view model from getViewModel.
 */
public class AboutUsActivity extends MvvmActivity<ActivityAboutUsBinding, AboutUsViewModel> {
    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Writes a fixed literal, not a version read from the package.
        binding.versionText.setText("1.0");
    }

    @Override
    public AboutUsViewModel getViewModel() {
        return createViewModel(AboutUsViewModel.class);
    }
}
