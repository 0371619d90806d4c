/*
 * About screen that only shows the app's version name from BuildConfig under a toolbar title; it
 * observes nothing, so it uses EmptyViewModel.
 */
package com.brivinor.location.ui.activitys.setting;

import com.brivinor.location.BuildConfig;
import com.brivinor.location.R;
import com.brivinor.location.databinding.ActivityAboutUsBinding;
import com.xbq.xbqcore.base.BaseActivity;
import com.xbq.xbqcore.base.EmptyViewModel;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding, EmptyViewModel> {
    @Override
    protected void initView() {
        updataToolbarBac();
        setToolbarTitle("关于我们");
        viewBinding.tvVersion.setText("版本号：" + BuildConfig.VERSION_NAME);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * There is nothing to observe, because the screen shows no data besides the build version.
     */
    @Override
    protected void initObservers() {

    }
}
