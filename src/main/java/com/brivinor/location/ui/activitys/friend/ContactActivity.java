/*
 * Lists the phone's contacts and sends a friend request to whichever one is tapped. initView sets
 * up an empty adapter and then asks for READ_CONTACTS; only when it is granted does
 * FriendViewModel load the contacts, which arrive through phoneContactLiveData and replace the
 * adapter's data. A tap calls addFriend with that contact's number, and addFriendLiveData reports
 * the outcome as a toast.
 */
package com.brivinor.location.ui.activitys.friend;

import android.Manifest;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivinor.location.R;
import com.brivinor.location.bean.ContactsBean;
import com.brivinor.location.databinding.ActivityContactBinding;
import com.brivinor.location.ui.viewmodel.FriendViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xbq.xbqcore.base.BaseActivity;
import com.xbq.xbqcore.utils.ToastUtils;

import java.util.ArrayList;

public class ContactActivity extends BaseActivity<ActivityContactBinding, FriendViewModel> {
    private BaseQuickAdapter<ContactsBean, BaseViewHolder> adapter;

    @Override
    protected void initView() {
        updataToolbarBac();
        setToolbarTitle("通讯录");
        adapter = new BaseQuickAdapter<ContactsBean, BaseViewHolder>(R.layout.item_friend, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ContactsBean item) {
                helper.setText(R.id.tvName, item.getName()).setText(R.id.tvPhone, item.getPhone());
            }
        };
        // The lambda's own adapter parameter shadows the field, so this.adapter is used to read
        // the tapped row's ContactsBean.
        adapter.setOnItemClickListener((adapter, view, position) ->
                viewModel.addFriend(this.adapter.getData().get(position).getPhone(), "请求添加您为好友"));
        viewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerview.setAdapter(adapter);
        // If permission is denied, the list stays empty and only a toast is shown.
        new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(granted -> {
            if (granted) {
                viewModel.getContact(this);
            } else {
                ToastUtils.showToast("没有读取通讯录的权限");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initObservers() {
        // setNewData replaces the whole list, so each delivery shows only the latest contacts.
        viewModel.phoneContactLiveData.observe(this, contacts -> adapter.setNewData(contacts));
        viewModel.addFriendLiveData.observe(this, result ->
                ToastUtils.showToast(result.success() ? "好友申请已发送" : result.getMessage()));
    }
}
