/*
 * Shows friend requests: the title is set and a MessagePageAdapter, built from the support
 * fragment manager, fills the view pager. No view model state is used.
 */
package com.brivinor.location.ui.activitys.setting;

import com.brivinor.location.R;
import com.brivinor.location.databinding.ActivityMessageBinding;
import com.brivinor.location.ui.adapters.MessagePageAdapter;
import com.xbq.xbqcore.base.BaseActivity;
import com.xbq.xbqcore.base.EmptyViewModel;

public class MessageActivity extends BaseActivity<ActivityMessageBinding, EmptyViewModel> {

    @Override
    protected void initView() {
        updataToolbarBac();
        setTitle("好友申请");

        // The pages come from MessagePageAdapter, and the second argument is passed through
        // unchanged.
        viewBinding.viewPager.setAdapter(new MessagePageAdapter(getSupportFragmentManager(), 1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initObservers() {

    }
}
