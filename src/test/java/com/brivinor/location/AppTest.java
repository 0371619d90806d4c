/*
 * Robolectric tests that drive the app's screens the way a user would, against a new AppServer
 * before each test whose address reaches HttpUtils through the system property. Helpers build
 * state on the server: accounts with password 1234, logins, friendships and pending requests.
 * Tests then open activities, click views and wait for toasts, dialogs and started screens.
 * Replies arrive on pool threads, so checks go through waitFor, which drains the main looper,
 * rather than asserting at once. Billing's paid flag is reset after each test so one test's
 * purchase never carries into the next.
 */
package com.brivinor.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinor.location.ui.activitys.friend.AddFriendActivity;
import com.brivinor.location.ui.activitys.friend.ContactActivity;
import com.brivinor.location.ui.activitys.friend.FriendActivity;
import com.brivinor.location.ui.activitys.friend.FriendLocationActivity;
import com.brivinor.location.ui.activitys.location.MainLocationActivity;
import com.brivinor.location.ui.activitys.login.LaunchActivity;
import com.brivinor.location.ui.activitys.login.LoginActivity;
import com.brivinor.location.ui.activitys.login.RegisterActivity;
import com.brivinor.location.ui.activitys.setting.AboutUsActivity;
import com.brivinor.location.ui.activitys.setting.MessageActivity;
import com.brivinor.location.ui.activitys.setting.ProtocolActivity;
import com.brivinor.location.utils.Navigations;
import com.brivinor.location.utils.SPUtils;
import com.google.gson.Gson;
import com.xbq.billing.Billing;
import com.xbq.server.AppServer;
import com.xbq.xbqcore.net.HttpUtils;
import com.xbq.xbqcore.net.common.CommonApiService;
import com.xbq.xbqcore.net.common.dto.FriendListDto;
import com.xbq.xbqcore.net.common.dto.ProcessRequestFriendDto;
import com.xbq.xbqcore.net.common.dto.RequestFriendDto;
import com.xbq.xbqcore.net.common.vo.LocationVO;
import com.xbq.xbqcore.net.common.vo.UserPassword;
import com.xbq.xbqcore.net.common.vo.UserVO;
import com.xbq.xbqcore.ui.login.LoginViewModel;
import com.xbq.xbqcore.ui.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Each job as a user does it, against a new server stand-in; start* is the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * User names are phone numbers, since the screens refuse anything that fails their
     * phone-number check.
     */
    private static final String ME = "13800000001";
    private static final String FRIEND = "13800000002";
    private static final String OTHER = "13800000003";
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own AppServer; the request ids passed below count from 1 within a
        // single test.
        server = new AppServer(true);
        // Set before any service is built; HttpUtils reads the property each time getService runs.
        System.setProperty(HttpUtils.SERVER_URL, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // The paid flag is kept apart from the server, so it is cleared here or a paid test would
        // carry over into the next.
        Billing.setPaidForTest("LOCATION", false);
    }

    /** Runs the main looper until the condition holds: the server answers on other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, each draining the main looper so posted
        // LiveData values and UI work run. The final assert turns a timeout into a test failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Matches the latest toast exactly, so an earlier toast with the same text also satisfies
        // it; ShadowToast.reset() clears it where a repeated text must be seen anew.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static CommonApiService service() {
        return HttpUtils.getService(CommonApiService.class);
    }

    /** Password 1234. */
    private static void account(String... phones) {
        for (String phone : phones) {
            // Registers through the service directly; a failed registration, such as a number
            // already in use, fails the test.
            assertTrue(service().register(new UserPassword(phone, "1234")).success());
        }
    }

    private static void login(String phone) throws InterruptedException {
        // A new view model runs the real login, so the token it stores is what later service()
        // calls send.
        LoginViewModel loginViewModel = new LoginViewModel();
        loginViewModel.login(phone, "1234");
        // Waiting drains the main looper, which is what delivers the posted value.
        waitFor(() -> loginViewModel.loginLiveData.getValue() != null);
        assertTrue(loginViewModel.loginLiveData.getValue().success());
    }

    /** Then logged in as ME. */
    private static void requestFrom(String other) throws InterruptedException {
        login(other);
        // The request is made as other, then the session switches back, so the pending request is
        // addressed to ME.
        assertTrue(service().requestFriend(new RequestFriendDto(ME, "")).success());
        login(ME);
    }

    /** ME and FRIEND are friends, logged in as ME. */
    private static void friends() throws InterruptedException {
        account(ME, FRIEND);
        requestFrom(FRIEND);
        // Id 1 is the only request made so far on this test's server, and true accepts it.
        assertTrue(service().processRequest(new ProcessRequestFriendDto(1, true)).success());
    }

    private static List<UserVO> serverFriends() {
        // Reads only page 0, which is enough for the single friend these tests create.
        return service().friendList(new FriendListDto(0)).getData().getContent();
    }

    private static <T extends Activity> T open(Class<T> activity) {
        // setup() takes the activity through create, start, resume and visible, so its dialogs and
        // permission requests exist when this returns.
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** The next screen that the app opens, opened; intents of no screen (permission requests) are passed over. */
    private static <T extends Activity> T next(Class<T> activity) throws InterruptedException {
        // A one-element array lets the lambda keep the last screen intent across polls.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Implicit intents with no component are consumed and dropped; once an intent with a
            // component is found, later polls keep it.
            started[0] = intent != null && intent.getComponent() != null ? intent : started[0];
            return started[0] != null;
        });
        // Compared by class name, so a different screen fails here.
        assertEquals(activity.getName(), started[0].getComponent().getClassName());
        // The screen is built from the captured intent so its extras reach it.
        return Robolectric.buildActivity(activity, started[0]).setup().get();
    }

    /** Types each case's phone and password, taps the button and waits for the case's message. */
    private static void refused(Activity activity, int button, String[][] cases) throws InterruptedException {
        // Each case is {phone, password, message} or {phone, message}; the message is always the
        // last entry.
        for (String[] refused : cases) {
            ((TextView) activity.findViewById(R.id.etPhone)).setText(refused[0]);
            // Two-entry cases leave the password field as the previous case left it.
            if (refused.length > 2) {
                ((TextView) activity.findViewById(R.id.etPassword)).setText(refused[1]);
            }
            activity.findViewById(button).performClick();
            // A case whose toast matches the previous case's toast passes at once.
            waitForToast(refused[refused.length - 1]);
        }
    }

    /**
     * Invokes the span's onClick directly; index counts spans in the order getSpans returns them,
     * so 1 is the second link.
     */
    private static void clickLink(TextView view, int index) {
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[index].onClick(view);
    }

    private static TextView findText(View root, String text) {
        // Depth-first search that returns the first TextView whose text contains the string. Part
        // of a text is enough, and buttons, being TextViews, match too.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        // The loop condition doubles as the ViewGroup check, so leaf views run no iterations.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Returns null when nothing matches; the waits below use that to wait for text to appear
        // or disappear.
        return null;
    }

    private static TextView findText(Dialog dialog, String text) {
        // Searches the dialog's decor view, so the title, message, buttons and custom content are
        // all covered.
        return findText(dialog.getWindow().getDecorView(), text);
    }

    private static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The list row that shows the text, once the list has loaded. */
    private static View row(Activity activity, String text) throws InterruptedException {
        // Polls until the list has bound a row showing the text.
        waitFor(() -> findText(activity.findViewById(R.id.recyclerview), text) != null);
        // The matching TextView's parent is taken as the row, so clicks go to the row's listeners;
        // a row layout that nests the text deeper would return an inner group instead.
        return (View) findText(activity.findViewById(R.id.recyclerview), text).getParent();
    }

    /** The main screen, with the add-friend tip that it opens with answered by the button given. */
    private static MainLocationActivity openMain(int tipButton) throws InterruptedException {
        MainLocationActivity main = open(MainLocationActivity.class);
        // Relies on the tip being the last dialog shown during setup.
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        tip.getButton(tipButton).performClick();
        // Waiting for the tip to close means its button handler has run before the test goes on.
        waitFor(() -> !tip.isShowing());
        return main;
    }

    /**
     * The agreement dialog's two links each open ProtocolActivity with a title and a bundled asset
     * page; cancel closes the launch screen.
     */
    @Test
    public void startShowsTheAgreementWithItsPages() throws Exception {
        LaunchActivity launch = open(LaunchActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Title and asset file for each link, in span order.
        String[][] pages = {{"用户协议", "agreement.html"}, {"隐私政策", "privacy.html"}};
        for (int i = 0; i < 2; i++) {
            clickLink(dialog.findViewById(R.id.dialog_content), i);
            ProtocolActivity page = next(ProtocolActivity.class);
            assertEquals(pages[i][0], page.getTitle());
            // The page's content is a single WebView, the first child of the content frame.
            WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("file:///android_asset/" + pages[i][1], shadowOf(webView).getLastLoadedUrl());
        }
        dialog.findViewById(R.id.tv_cancle).performClick();
        assertTrue(launch.isFinishing());
    }

    @Test
    public void startAsksThePermissionsThenLogsIn() throws Exception {
        LaunchActivity launch = open(LaunchActivity.class);
        // tv_ok is the agreement dialog's accept button; pressing it stores the flag checked next
        // and asks for permissions.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue((Boolean) SPUtils.getParam(Constants.SAVE_FRIST_READ_XIEYI, false));
        ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
        int denied = PackageManager.PERMISSION_DENIED;
        // All three requested permissions come back denied, which brings up the settings dialog.
        launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{denied, denied, denied});
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(findText(settings, "需要开启以下权限"));

        // The grant comes before the click, since the login screen is expected right after it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        settings.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        next(LoginActivity.class);
        assertTrue(AppConfig.isNeedSmsCode());
        // Waits for a non-empty phone.db in the app's files directory, written during startup.
        waitFor(() -> new File(launch.getFilesDir(), "phone.db").length() > 0);

        account(ME);
        login(ME);
        // With a saved login, opening launch again leads to the main screen instead of login.
        open(LaunchActivity.class);
        next(MainLocationActivity.class);
    }

    /**
     * Login refuses bad input on the device and a wrong password from the server. The first
     * success shows an agreement dialog, and accepting it opens the main screen; a later login
     * goes straight through.
     */
    @Test
    public void loginChecksTheInputThenAsksTheServer() throws Exception {
        account(ME);
        LoginActivity login = open(LoginActivity.class);
        // In order: empty name, empty password, a number failing the phone check, then a wrong
        // password that the server rejects.
        refused(login, R.id.tvLogin, new String[][]{{"", "1234", "请输入登录名"}, {ME, "", "请输入密码"},
                {"14812345678", "1234", "请输入正确的手机号码"}, {ME, "9999", "用户名或密码错误"}});
        ((TextView) login.findViewById(R.id.etPassword)).setText("1234");
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The login screen stays open until the dialog is accepted.
        assertFalse(login.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        next(MainLocationActivity.class);
        assertTrue(login.isFinishing());
        // A new login screen after the agreement was accepted opens the main screen with no
        // dialog.
        LoginActivity agreed = open(LoginActivity.class);
        ((TextView) agreed.findViewById(R.id.etPhone)).setText(ME);
        ((TextView) agreed.findViewById(R.id.etPassword)).setText("1234");
        agreed.findViewById(R.id.tvLogin).performClick();
        next(MainLocationActivity.class);

        // The first login screen still serves its register link and the privacy link in its
        // protocol line.
        login.findViewById(R.id.tvRegister).performClick();
        next(RegisterActivity.class);
        // Span 0 of the protocol line opens the privacy page.
        clickLink(login.findViewById(R.id.tvProtocolEnd), 0);
        assertEquals("隐私政策", next(ProtocolActivity.class).getTitle());
    }

    /**
     * Without the SMS setting the code row is hidden. The agreement checkbox is checked first,
     * then each field is validated in a fixed order before the server is asked.
     */
    @Test
    public void registerWithoutCodeChecksInOrder() throws Exception {
        account(FRIEND);
        RegisterActivity register = open(RegisterActivity.class);
        assertEquals(View.GONE, register.findViewById(R.id.rlVerificationCode).getVisibility());
        // Even with empty fields, the unchecked agreement is the first refusal.
        refused(register, R.id.tvRegister, new String[][]{{"", "", "请先勾选用户使用协议才能注册"}});
        ((CheckBox) register.findViewById(R.id.cbProtocol)).setChecked(true);
        // In order: empty name, bad number, empty password, a three-character password, a number
        // already registered, then success.
        refused(register, R.id.tvRegister, new String[][]{{"", "1234", "用户名不能为空"},
                {"14812345678", "1234", "请输入正确的手机号码"}, {ME, "", "密码不能为空"},
                {ME, "123", "密码不能少于4位"}, {FRIEND, "1234", "该手机号已注册"}, {ME, "1234", "注册成功"}});
        // Success closes the screen, and the new account can log in.
        assertTrue(register.isFinishing());
        assertTrue(service().login(new UserPassword(ME, "1234")).success());
    }

    /**
     * Turning the code setting on before opening shows the code row. Getting a code locks the
     * button for a countdown that restores it within 61 seconds.
     */
    @Test
    public void registerWithCode() throws Exception {
        SPUtils.setParam(Constants.SAVE_NEED_SMS_CODE, true);
        RegisterActivity register = open(RegisterActivity.class);
        assertEquals(View.VISIBLE, register.findViewById(R.id.rlVerificationCode).getVisibility());
        TextView getCode = register.findViewById(R.id.tvVerificationCode);
        // Targets the get-code button: a ten-digit number is refused, then a valid one gets a
        // code.
        refused(register, R.id.tvVerificationCode, new String[][]{{"1380000000", "请输入正确的手机号码"},
                {ME, "1234", "验证码已发送到您的手机"}});
        // While the countdown runs, the button is not clickable.
        assertFalse(getCode.isClickable());
        // The code the server issued to ME, read back so the test can type it.
        String code = server.smsCode(ME);
        ((CheckBox) register.findViewById(R.id.cbProtocol)).setChecked(true);
        // In order: empty code, the real code with a digit appended, then the right code.
        for (String[] each : new String[][]{{"", "验证码不能为空"}, {code + "1", "验证码错误"}, {code, "注册成功"}}) {
            ((TextView) register.findViewById(R.id.etVerification)).setText(each[0]);
            register.findViewById(R.id.tvRegister).performClick();
            waitForToast(each[1]);
        }
        // Moves the main looper's clock past the countdown without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    /**
     * With location permission and a simulated GPS fix, the home screen shows and saves the
     * coordinates. Its report then lets a friend fetch them.
     */
    @Test
    public void homeShowsSavesAndReportsTheLocation() throws Exception {
        friends();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainLocationActivity main = openMain(AlertDialog.BUTTON_POSITIVE);
        assertNotNull(findText(main, "暂未获取到位置"));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        // The shadow delivers the fix to listeners registered with the location manager.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Coordinates show with five decimals, so 31.23 appears as 31.23000.
        waitFor(() -> findText(main, "当前位置：纬度 31.23000，经度 121.47000") != null);
        assertEquals("纬度 31.23000，经度 121.47000", SPUtils.getParam(Constants.SAVE_ADDRESS, ""));
        login(FRIEND);
        // Polls as FRIEND, since only a friend's location can be fetched; success means ME's
        // report has arrived.
        waitFor(() -> service().friendLocation(ME).success());

        // The main screen's menu entries still work after the login switch.
        findText(main, "我的好友").performClick();
        next(FriendActivity.class);
        findText(main, "关于我们").performClick();
        assertNotNull(findText(next(AboutUsActivity.class), "版本号：1.0.6"));
    }

    /**
     * Refusing the tip finishes the main screen. With a pending request, the banner counts it and
     * leads to the messages page, where accepting makes the two users friends.
     */
    @Test
    public void mainScreenTipBannerAndRequestsPage() throws Exception {
        account(ME, FRIEND);
        login(ME);
        MainLocationActivity quit = openMain(AlertDialog.BUTTON_NEGATIVE);
        waitFor(quit::isFinishing);
        // Lets work started before finishing complete, so the check for a missing banner does not
        // run too early.
        Thread.sleep(500);
        waitFor(() -> findText(quit, "好友申请") == null);

        requestFrom(FRIEND);
        MainLocationActivity main = openMain(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> findText(main, "您有1个好友申请，查看请点击") != null);
        findText(main, "您有1个好友申请").performClick();
        MessageActivity messages = next(MessageActivity.class);
        waitFor(() -> findText(messages, FRIEND + "\t请求添加您为好友") != null);
        findText(messages, "同意").performClick();
        // The request row disappears once it has been accepted.
        waitFor(() -> findText(messages, "请求添加您为好友") == null);
        assertEquals(1, serverFriends().size());
    }

    /**
     * Requests made while the main screen is open reach it as a prompt. Answering one already
     * handled shows a failure toast, and a refusal from the other side shows a dialog.
     */
    @Test
    public void pushedRequestsAndAnswersReachTheMainScreen() throws Exception {
        String fourth = "13800000004";
        account(ME, FRIEND, OTHER, fourth);
        login(ME);
        MainLocationActivity main = openMain(AlertDialog.BUTTON_POSITIVE);
        for (String other : new String[]{FRIEND, OTHER}) {
            requestFrom(other);
            waitFor(() -> findText(main, "您有一个新的好友申请") != null);
            findText(main, "您有一个新的好友申请").performClick();
            AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(findText(answer, other + "\t请求添加您为好友"));
            if (other.equals(OTHER)) {
                // answered elsewhere first, so this answer fails
                service().processRequest(new ProcessRequestFriendDto(2, false));
            }
            answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The friend count stays at 1 in both rounds: FRIEND is accepted in the first, and
            // OTHER's acceptance fails in the second.
            waitFor(() -> serverFriends().size() == 1);
        }
        waitForToast("操作失败");

        // Still logged in as ME after the loop, so this is ME asking the fourth account; it is
        // request 3.
        service().requestFriend(new RequestFriendDto(fourth, ""));
        login(fourth);
        // The fourth account refuses, and the notice reaches ME's open screen as a dialog.
        service().processRequest(new ProcessRequestFriendDto(3, false));
        waitFor(() -> findText(ShadowDialog.getLatestDialog(), fourth + "\t拒绝了您的好友请求！") != null);
    }

    /**
     * Long-pressing the friend's row opens a menu dialog. item is the position clicked: 0 edits
     * the remark, 1 deletes, 2 sends an SMS, and 3 leads to the pay screen when unpaid.
     */
    private static void chooseInMenu(FriendActivity friends, int item) throws InterruptedException {
        row(friends, FRIEND).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /**
     * An account with no friends shows the empty view, and back closes the list. A friend's row
     * then offers an emergency SMS with the saved address, a remark edit and deletion, each
     * checked on the server.
     */
    @Test
    public void friendListAndItsMenu() throws Exception {
        account(OTHER);
        login(OTHER);
        FriendActivity empty = open(FriendActivity.class);
        waitFor(() -> empty.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.actionBack).performClick();
        assertTrue(empty.isFinishing());

        friends();
        // The address saved here is what the emergency SMS text includes.
        SPUtils.setParam(Constants.SAVE_ADDRESS, "人民广场");
        FriendActivity friends = open(FriendActivity.class);
        assertNotNull(findText(row(friends, FRIEND), "用户0002"));
        assertEquals(View.GONE, friends.findViewById(R.id.rlNoData).getVisibility());
        chooseInMenu(friends, 2);
        // The SMS intent has no component, so it is read directly rather than through next().
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("smsto:" + FRIEND, sms.getDataString());
        assertEquals("您的好友" + ME + "向您发送了一条紧急求救短信，当前TA正位于人民广场，请速速与TA联系", sms.getStringExtra("sms_body"));

        chooseInMenu(friends, 0);
        // The remark dialog's EditText sits inside the AlertDialog's custom panel, reached through
        // appcompat's custom id.
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) edit.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("老王");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the list shows the new remark in place of the nickname.
        row(friends, "老王");
        assertEquals("老王", serverFriends().get(0).getFriendRemark());

        chooseInMenu(friends, 1);
        // Deletion empties the adapter; the server check follows.
        waitFor(() -> ((RecyclerView) friends.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 0);
        assertTrue(serverFriends().isEmpty());
    }

    /**
     * Unpaid, a tap on the friend, the menu's fourth entry and the add button each open the pay
     * screen. Once paid, the tap and the add button open their own screens.
     */
    @Test
    public void locationAndAddingFriendsArePaidFor() throws Exception {
        friends();
        FriendActivity friends = open(FriendActivity.class);
        row(friends, FRIEND).performClick();
        assertNotNull(findText(next(PayActivity.class), "未开通"));
        chooseInMenu(friends, 3);
        next(PayActivity.class);
        friends.findViewById(R.id.fabAddFriend).performClick();
        next(PayActivity.class);

        // Sets the feature as paid for this test only; stopServer clears it.
        Billing.setPaidForTest("LOCATION", true);
        row(friends, FRIEND).performClick();
        next(FriendLocationActivity.class);
        friends.findViewById(R.id.fabAddFriend).performClick();
        next(AddFriendActivity.class);
    }

    /**
     * Adding by number is checked against the server's replies, then a contact is picked from a
     * faked phone book. Both requests show up in the asked accounts' pending lists.
     */
    @Test
    public void addFriendByNumberOrFromContacts() throws Exception {
        friends();
        account(OTHER, "13800000004");
        AddFriendActivity add = open(AddFriendActivity.class);
        // In order: a ten-digit number, an unregistered number, an existing friend, then a new
        // account that accepts the request.
        refused(add, R.id.tvAddFriend, new String[][]{{"1380000000", "请输入正确的手机号码"},
                {"13900000009", "该手机号未注册"}, {FRIEND, "对方已是您的好友"}, {OTHER, "好友申请已发送"}});

        // One contact whose number contains spaces; the row must show the number without them.
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
        contacts.setResults(new Object[][]{{"小李", "138 0000 0004"}});
        // Any contacts query on that URI returns this cursor.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, contacts);
        add.findViewById(R.id.tvGoContact).performClick();
        ContactActivity contact = next(ContactActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(contact).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        // new int[1] holds 0, which is PERMISSION_GRANTED.
        contact.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[1]);
        // A loading dialog stays up until the contacts load, then closes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(row(contact, "小李"), "13800000004"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Clears the earlier identical toast so the wait below needs a new one.
        ShadowToast.reset();
        row(contact, "小李").performClick();
        waitForToast("好友申请已发送");
        for (String asked : new String[]{OTHER, "13800000004"}) {
            login(asked);
            // Each asked account's first pending request comes from ME.
            assertEquals(ME, service().request_list(new FriendListDto(0)).getData().getContent().get(0).getUserName());
        }
    }

    /**
     * Opens a friend's location screen and, once loading ends, returns the address and time texts
     * joined by a space.
     */
    private static String openLocation(UserVO user) throws InterruptedException {
        Navigations.goActFriendLocation(user);
        FriendLocationActivity location = next(FriendLocationActivity.class);
        TextView address = location.findViewById(R.id.tvAddress);
        // Waits until the placeholder is replaced by a result or a message.
        waitFor(() -> !address.getText().toString().equals("正在获取位置…"));
        return address.getText() + " " + ((TextView) location.findViewById(R.id.tvTime)).getText();
    }

    /**
     * A non-friend and a friend with no report each get a message in the address field and an
     * empty time. After the friend reports, both fields show the report.
     */
    @Test
    public void friendLocationIsForFriendsWhoReported() throws Exception {
        friends();
        account(OTHER);
        // Builds the UserVO from JSON because it has no setter for the name.
        assertEquals("对方不是您的好友 ", openLocation(new Gson().fromJson("{userName:" + OTHER + "}", UserVO.class)));
        assertEquals("该好友暂未上报位置 ", openLocation(serverFriends().get(0)));
        login(FRIEND);
        // Reported as FRIEND, since a report belongs to the logged-in user.
        service().reportLocation(new LocationVO("人民广场", "2026-12-16 12:00:00"));
        login(ME);
        assertEquals("位置：人民广场 时间：2026-12-16 12:00:00", openLocation(serverFriends().get(0)));
    }
}
