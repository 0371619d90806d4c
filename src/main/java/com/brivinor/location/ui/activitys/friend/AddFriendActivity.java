/*
 * Screen for sending a friend request by phone number. The button checks the number locally and
 * then asks FriendViewModel to send the request, whose result comes back through addFriendLiveData
 * as a toast. The second button opens the contact list instead.
 */
package com.brivinor.location.ui.activitys.friend;

import com.brivinor.location.R;
import com.brivinor.location.databinding.ActivityAddFriendBinding;
import com.brivinor.location.ui.viewmodel.FriendViewModel;
import com.brivinor.location.utils.Navigations;
import com.xbq.xbqcore.base.BaseActivity;
import com.xbq.xbqcore.utils.ToastUtils;

import java.util.regex.Pattern;

public class AddFriendActivity extends BaseActivity<ActivityAddFriendBinding, FriendViewModel> {
    /**
     * Accepts exactly 11 digits that start with 13, 15, 16, 17, 18 or 19; for example, 13912345678
     * passes, while 14912345678 and 1391234567 fail.
     */
    private final Pattern phone_pattern = Pattern.compile("^(13|15|16|17|18|19)\\d{9}$");

    @Override
    protected void initView() {
        updataToolbarBac();
        setToolbarTitle("添加好友");
        viewBinding.tvAddFriend.setOnClickListener(v -> {
            String phone = viewBinding.etPhone.getText().toString();
            // An invalid number only shows a toast, and no request is sent.
            if (!phone_pattern.matcher(phone).matches()) {
                ToastUtils.showToast("请输入正确的手机号码");
                return;
            }
            viewModel.addFriend(phone, "请求添加您为好友");
        });
        viewBinding.tvGoContact.setOnClickListener(v -> Navigations.goActContact(0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initObservers() {
        viewModel.addFriendLiveData.observe(this, result ->
                ToastUtils.showToast(result.success() ? "好友申请已发送" : result.getMessage()));
    }
}
