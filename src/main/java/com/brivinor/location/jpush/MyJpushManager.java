/*
 * Links the logged-in user to push messages and turns each message into an EventBus event.
 * registerJpushManager sets the push alias from the cached login. onReceive parses the message
 * JSON into a JPushBean and posts it on the default bus, as a FriendAddEvent while the request is
 * still waiting or as a FriendReturnEvent for any other status.
 */
package com.brivinor.location.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.xbq.xbqcore.bean.FriendAddEvent;
import com.xbq.xbqcore.bean.FriendRequestStatusEnum;
import com.xbq.xbqcore.bean.FriendReturnEvent;
import com.xbq.xbqcore.bean.JPushBean;
import com.xbq.xbqcore.net.common.vo.UserPassword;
import com.xbq.xbqcore.utils.CacheUtils;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/** Registers with the push service and takes its messages. */
public class MyJpushManager extends BroadcastReceiver {
    /** Under the logged-in user's name, which the server pushes to. */
    public static void registerJpushManager(Context context) {
        UserPassword userPassword = CacheUtils.getUserPassword();
        // Without a cached login the alias is left unchanged.
        if (userPassword != null) {
            // The 0 is the sequence number that setAlias takes to tell its callbacks apart.
            JPushInterface.setAlias(context, 0, userPassword.getUserName());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JPushBean jPushBean = new Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), JPushBean.class);
        // Any status other than WAIT, whatever it is, goes to FriendReturnEvent.
        if (jPushBean.getRequestStatus() == FriendRequestStatusEnum.WAIT) {
            EventBus.getDefault().post(new FriendAddEvent(jPushBean));
        } else {
            EventBus.getDefault().post(new FriendReturnEvent(jPushBean));
        }
    }
}
