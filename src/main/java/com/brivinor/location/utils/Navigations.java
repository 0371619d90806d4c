/*
 * Starts each app screen from anywhere, using the application context rather than an activity.
 * intent builds the Intent with FLAG_ACTIVITY_NEW_TASK and start launches it. The go methods
 * attach any extras the target reads under the EXTRA keys.
 */
package com.brivinor.location.utils;

import android.content.Intent;

import com.brivinor.location.BasicApp;
import com.brivinor.location.ui.activitys.friend.AddFriendActivity;
import com.brivinor.location.ui.activitys.friend.ContactActivity;
import com.brivinor.location.ui.activitys.friend.FriendActivity;
import com.brivinor.location.ui.activitys.friend.FriendLocationActivity;
import com.brivinor.location.ui.activitys.location.MainLocationActivity;
import com.brivinor.location.ui.activitys.login.LoginActivity;
import com.brivinor.location.ui.activitys.login.RegisterActivity;
import com.brivinor.location.ui.activitys.setting.AboutUsActivity;
import com.brivinor.location.ui.activitys.setting.MessageActivity;
import com.brivinor.location.ui.activitys.setting.ProtocolActivity;
import com.xbq.xbqcore.net.common.vo.UserVO;

public class Navigations {
    /**
     * These keys are shared with the screens that read them: ProtocolActivity reads title and url,
     * and FriendLocationActivity reads user.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_USER = "user";

    private static Intent intent(Class<?> activity) {
        // Starting from a non-activity context needs NEW_TASK; without it the platform can refuse
        // the start.
        return new Intent(BasicApp.getContext(), activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void start(Intent intent) {
        BasicApp.getContext().startActivity(intent);
    }

    public static void goActLogin() {
        start(intent(LoginActivity.class));
    }

    public static void goActRegister() {
        start(intent(RegisterActivity.class));
    }

    public static void goActMain() {
        start(intent(MainLocationActivity.class));
    }

    public static void goActProtocol(String title, String url) {
        start(intent(ProtocolActivity.class).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url));
    }

    public static void goActFriend() {
        start(intent(FriendActivity.class));
    }

    public static void goActFriendLocation(UserVO userVO) {
        // UserVO goes in as a Serializable extra, and FriendLocationActivity casts it back.
        start(intent(FriendLocationActivity.class).putExtra(EXTRA_USER, userVO));
    }

    public static void goActAddFriend() {
        start(intent(AddFriendActivity.class));
    }

    public static void goActContact(int type) {
        start(intent(ContactActivity.class).putExtra("type", type));
    }

    public static void goActMessage() {
        start(intent(MessageActivity.class));
    }

    public static void goActAboutUs() {
        start(intent(AboutUsActivity.class));
    }
}
