/*
 * Hosts the main screen after login and surfaces friend requests to the user. On setup it
 * subscribes to the EventBus, starts push registration, puts a HomeFragment into the container and
 * asks the view model for pending requests. The reply arrives through requestListLiveData and
 * becomes a count banner. Push-driven FriendAddEvent and FriendReturnEvent arrive on the main
 * thread. An add event stores its bean in jPushBean, and a tap on its banner opens an accept or
 * decline dialog that sends the decision back through processRequest. The EventBus registration
 * made in initView is undone in onDestroy.
 */
package com.brivinor.location.ui.activitys.location;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brivinor.location.AppConfig;
import com.brivinor.location.R;
import com.brivinor.location.databinding.ActivityMainLocationBinding;
import com.brivinor.location.jpush.MyJpushManager;
import com.brivinor.location.ui.fragmengs.HomeFragment;
import com.brivinor.location.ui.viewmodel.FriendViewModel;
import com.brivinor.location.utils.Navigations;
import com.tapadoo.alerter.Alerter;
import com.xbq.xbqcore.base.BaseActivity;
import com.xbq.xbqcore.bean.FriendAddEvent;
import com.xbq.xbqcore.bean.FriendRequestStatusEnum;
import com.xbq.xbqcore.bean.FriendReturnEvent;
import com.xbq.xbqcore.bean.JPushBean;
import com.xbq.xbqcore.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainLocationActivity extends BaseActivity<ActivityMainLocationBinding, FriendViewModel> {


    //添加好友
    private static final int TPYE_ADD_FRIEND = 0;

    //查看好友申请列表
    private static final int TPYE_OFFLINE_ADD_FRIEND = 1;

    /**
     * The most recent request from a FriendAddEvent. Each new event overwrites it, and
     * showAddFriendDialog reads it when the banner is tapped, so the dialog always shows the
     * latest request.
     */
    private JPushBean jPushBean;

    @Override
    protected void initView() {
        // This registration must stay paired with the unregister in onDestroy. Otherwise the bus
        // keeps a reference to the destroyed activity and goes on delivering events to it.
        EventBus.getDefault().register(this);
        MyJpushManager.registerJpushManager(getApplicationContext());
        // commitAllowingStateLoss lets the transaction go through even after the activity state is
        // saved, where commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                HomeFragment.newInstance("", "")).commitAllowingStateLoss();
        // The result is handled by the requestListLiveData observer in initObservers.
        viewModel.requestFriendList(0);

        if (AppConfig.isShowAddFriendTip()) {
            showAddFriendTipDialog();
        }

    }

    /**
     * The positive button has an empty listener and only closes the dialog. The negative one
     * finishes this activity.
     */
    private void showAddFriendTipDialog() {
        String message = getString(R.string.dialog_show_addfriend_tip);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setNegativeButton("退出软件", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_location;
    }

    @Override
    protected void initObservers() {
        // Only failures are reported. A successful accept or decline shows nothing.
        viewModel.processRequestLiveData.observe(this, result -> {
            if (!result.success()) {
                ToastUtils.showToast("操作失败");
            }
        });

        viewModel.requestListLiveData.observe(this, result -> {
            if (result.success()) {
                List<JPushBean> list = result.getData().getContent();
                // A banner appears only when at least one request is pending. For example, three
                // pending requests give a banner with the count 3, and tapping it opens the
                // message screen.
                if (list.size() > 0) {
                    String message = "您有" + list.size() + "个好友申请，查看请点击";
                    showAlerter("好友申请", message, TPYE_OFFLINE_ADD_FRIEND);
                }
            }
        });

    }


    /**
     * Registered with ThreadMode.MAIN, so the banner and the later dialog are built on the UI
     * thread. The bean is kept before the banner shows because the banner's click handler reads
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriencAddEvent(FriendAddEvent event) {
        if (event != null) {
            jPushBean = event.getjPushBean();
            String message = "您有一个新的好友申请，查看请点击";
            showAlerter("好友申请", message, TPYE_ADD_FRIEND);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendReturnEvent(FriendReturnEvent event) {
        if (event != null) {
            // This local shadows the field, so a reply event leaves the stored pending request
            // untouched.
            JPushBean jPushBean = event.getjPushBean();
            String message;
            // Any status other than ACCEPT is worded as a rejection.
            if (jPushBean.getRequestStatus() == FriendRequestStatusEnum.ACCEPT) {
                message = jPushBean.getOtherUserName() + "\t通过了您的好友请求！";
            } else {
                message = jPushBean.getOtherUserName() + "\t拒绝了您的好友请求！";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("好友申请");
            builder.setMessage(message);
            builder.setPositiveButton("知道了", (dialogInterface, i) -> {

            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Shows a three-second banner in the theme colour. The tpye argument picks what a tap does:
     * TPYE_ADD_FRIEND opens the accept dialog, TPYE_OFFLINE_ADD_FRIEND opens the message screen,
     * and any other value does nothing on tap.
     */
    public void showAlerter(String title, String content, int tpye) {
        Alerter.create(this)
                .setTitle(title)
                .setText(content)
                .setDuration(3000L)
                .setBackgroundColorRes(R.color.colorTheme)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (tpye) {
                            case TPYE_ADD_FRIEND:
                                showAddFriendDialog();
                                break;
                            case TPYE_OFFLINE_ADD_FRIEND:
                                Navigations.goActMessage();
                                break;
                        }
                    }
                })
                .show();
    }

    private void showAddFriendDialog() {
        // Reads the bean stored by onFriencAddEvent. Both buttons send that bean's id to
        // processRequest, with true for accept and false for decline.
        String message = jPushBean.getUserName() + "\t请求添加您为好友";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("好友申请");
        builder.setMessage(message);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                viewModel.processRequest(jPushBean.getId(), true);
            }
        });
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                viewModel.processRequest(jPushBean.getId(), false);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in initView.
        EventBus.getDefault().unregister(this);

    }

}
