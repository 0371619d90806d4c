/*
 * Shows the signed-in user's friends in a RecyclerView and handles the actions a user can take on
 * them. initView wires the list and buttons and asks the view model for the friend list; the
 * response arrives later through friendListLiveData, and initObservers fills the shared list from
 * it. A long press records the chosen friend and its row index in fields, then opens a menu. The
 * menu can edit that friend's remark, delete the friend, text them an emergency message or open
 * their location. The remark and delete observers read those same fields to update the row once
 * the server confirms. On a paid build, opening a location or adding a friend without the LOCATION
 * feature sends the user to the payment screen instead.
 */
package com.brivinor.location.ui.activitys.friend;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivinor.location.AppConfig;
import com.brivinor.location.Constants;
import com.brivinor.location.R;
import com.brivinor.location.databinding.ActivityFriendBinding;
import com.brivinor.location.ui.adapters.FriendAdapter;
import com.brivinor.location.ui.viewmodel.FriendViewModel;
import com.brivinor.location.utils.Navigations;
import com.brivinor.location.utils.SMSUtil;
import com.brivinor.location.utils.SPUtils;
import com.xbq.xbqcore.base.BaseActivity;
import com.xbq.xbqcore.constants.FeatureEnum;
import com.xbq.xbqcore.customize.dialog.DialogFragmentHelper;
import com.xbq.xbqcore.net.PagedList;
import com.xbq.xbqcore.net.common.vo.UserVO;
import com.xbq.xbqcore.utils.CacheUtils;
import com.xbq.xbqcore.utils.NavigationUtils;
import com.xbq.xbqcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends BaseActivity<ActivityFriendBinding, FriendViewModel> {

    /**
     * userVO and position are set only by the long-press handler and used afterwards by the menu
     * actions and the remark and delete observers; friendRemark holds the text the user entered
     * until the server confirms the change.
     */
    private FriendAdapter adapter;
    private List<UserVO> list;
    private UserVO userVO;
    private String friendRemark;
    private int position;

    @Override
    protected void initView() {
        setTitle("我的好友");
        updataToolbarBac();
        // The same list instance is handed to the adapter and is changed in place by the
        // observers, so it must not be replaced.
        list = new ArrayList<>();
        adapter = new FriendAdapter(list, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        viewBinding.recyclerview.setAdapter(adapter);
        viewBinding.recyclerview.setLayoutManager(manager);
        viewBinding.recyclerview.setVisibility(View.VISIBLE);
        viewBinding.actionBack.setOnClickListener(v -> finish());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 收费版本未开通定位功能时跳转支付
            if (!CacheUtils.canUse(FeatureEnum.LOCATION)&&AppConfig.isToll()) {
                NavigationUtils.goActPay(this);
                return;
            }
            Navigations.goActFriendLocation(list.get(position));
        });
        // A long press picks the friend that the menu acts on.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            userVO = list.get(position);
            this.position = position;
            showListDialog();
            return true;
        });
        viewBinding.ivContact.setOnClickListener(v -> Navigations.goActContact(0));
        viewBinding.fabAddFriend.setOnClickListener(v -> {
            // Uses the same paid-feature check as a row tap before the add-friend screen opens.
            if (!CacheUtils.canUse(FeatureEnum.LOCATION)&&AppConfig.isToll()) {
                NavigationUtils.goActPay(this);
                return;
            }
            Navigations.goActAddFriend();
        });

        // Starts the first load; nothing is shown until friendListLiveData delivers a response.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    protected void initObservers() {
        viewModel.friendListLiveData.observe(this, dataResponse -> {
            if (dataResponse.success()) {
                PagedList<UserVO> pagedList = dataResponse.getData();
                // Appends the received page to the items already held instead of replacing them.
                list.addAll(pagedList.getContent());
                adapter.setNewData(list);//刷新适配器
                // The empty-state view is visible only when the list holds no friends after the
                // update.
                if (list.size() != 0) {
                    viewBinding.rlNoData.setVisibility(View.GONE);
                } else {
                    viewBinding.rlNoData.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.showToast(dataResponse.getMessage());
            }
        });
        viewModel.updataFriendRemarkLiveData.observe(this, dataResponse -> {
            if (dataResponse.success()) {
                // Changes the local copy only after the server accepts, using the text saved in
                // showEditDialog, then redraws just that row.
                userVO.setFriendRemark(friendRemark);
                adapter.notifyItemChanged(position);
            } else {
                ToastUtils.showToast(dataResponse.getMessage());
            }
        });
        viewModel.deleteFriendLiveData.observe(this, dataResponse -> {
            if (dataResponse.success()) {
                // Removes the friend object from the list, then redraws the whole list because the
                // removed index is not passed to the adapter.
                list.remove(userVO);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(dataResponse.getMessage());
            }
        });
    }

    private void getData() {
        // Passes 0 to the view model's request; the result is handled by the friendListLiveData
        // observer rather than returned here.
        viewModel.getFriendList(0);
    }

    private void showListDialog() {
        // The dialog shows these string resources and calls back with the id of the chosen entry,
        // so each case below matches one id.
        int[] strings = new int[]{R.string.dialog_friend1, R.string.dialog_friend2, R.string.dialog_friend3,R.string.dialog_friend4};
        DialogFragmentHelper.showListAlertDialog(this, strings, data -> {
            switch (data) {
                case R.string.dialog_friend1:
                    showEditDialog();
                    break;
                case R.string.dialog_friend2:
                    viewModel.deleteFriend(userVO.getUserName());
                    break;
                case R.string.dialog_friend3:
                    String phone = userVO.getPhone();
                    String userName = CacheUtils.getUserPassword().getUserName();
                    // Falls back to a single space when no address has been saved under
                    // SAVE_ADDRESS.
                    String address = (String) SPUtils.getParam(Constants.SAVE_ADDRESS, " ");
                    // Builds the message from the current user's name and the saved address, then
                    // sends it to the chosen friend's phone.
                    SMSUtil.sendSMS(this, phone, "您的好友" + userName + "向您发送了一条紧急求救短信，当前TA正位于" + address + "，请速速与TA联系");
                    break;
                case R.string.dialog_friend4:
                    // This return leaves the dialog callback, so the location screen is not opened
                    // on an unpaid paid build.
                    if (!CacheUtils.canUse(FeatureEnum.LOCATION)&&AppConfig.isToll()) {
                        NavigationUtils.goActPay(this);
                        return;
                    }
                    Navigations.goActFriendLocation(userVO);
                    break;
            }
        });
    }

    private void showEditDialog() {
        // Passes the friend's current remark for both text arguments; the callback receives the
        // text the user confirms.
        DialogFragmentHelper.showEditTextDialog(this, "备注", userVO.getFriendRemark(), userVO.getFriendRemark(), data -> {
            friendRemark = data;
            // The text is stored in a field before the request so the remark observer can apply it
            // once the server replies.
            viewModel.updataFriendRemark(userVO.getUserName(), friendRemark);
        });
    }
}
