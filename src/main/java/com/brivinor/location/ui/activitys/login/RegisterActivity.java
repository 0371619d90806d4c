/*
 * Runs the registration screen: the user enters a phone number and password, and, when AppConfig
 * asks for one, an SMS code. Both fields are checked locally, then the request goes to
 * LoginViewModel. Results come back through the view model's LiveData, which initObservers
 * watches. A successful SMS send starts a 60-second countdown on the "get code" button. A
 * successful registration closes the screen.
 */
package com.brivinor.location.ui.activitys.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.brivinor.location.AppConfig;
import com.brivinor.location.R;
import com.brivinor.location.databinding.ActivityRegisterBinding;
import com.brivinor.location.utils.Navigations;
import com.brivinor.location.utils.TextViewUtils;
import com.xbq.xbqcore.base.BaseActivity;
import com.xbq.xbqcore.ui.login.LoginViewModel;
import com.xbq.xbqcore.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, LoginViewModel> {
    private boolean isChecked;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Read once from AppConfig.isNeedSmsCode() in initView. It decides both whether the code row
     * is shown and whether register() calls registerBySmsCode or plain register.
     */
    private boolean isShowVerificationCode;
    /**
     * Accepts exactly 11 digits starting with 13, 15, 16, 17, 18 or 19. For example, 13812345678
     * matches, while 14812345678 (prefix 14) and 1381234567 (10 digits) do not.
     */
    private final Pattern phone_pattern = Pattern.compile("^(13|15|16|17|18|19)\\d{9}$");

    @Override
    protected void initView() {
        isChecked = false;

        updataToolbarBac();
        setToolbarTitle("注册");

        // Runs 60 seconds with a tick every second. It is only created here and is started later
        // by the sendSms success observer.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);

        isShowVerificationCode = AppConfig.isNeedSmsCode();
        viewBinding.rlVerificationCode.setVisibility(isShowVerificationCode ? View.VISIBLE : View.GONE);

        viewBinding.tvRegister.setOnClickListener(v -> register());

        // Characters 7 to 11 of the protocol string become a grey clickable span that opens the
        // bundled agreement page.
        TextViewUtils.setSpan(this, viewBinding.tvProtocol, R.string.tv_registrt_protocol,
                true, R.color.color_grey_500, 7, 11, view -> Navigations.goActProtocol("用户协议", "file:///android_asset/agreement.html"));

        // Here the span covers characters 0 to 4 and opens the bundled privacy page instead.
        TextViewUtils.setSpan(this, viewBinding.tvProtocolEnd, R.string.tv_protocol_1,
                true, R.color.color_grey_500, 0, 4, view -> Navigations.goActProtocol("隐私政策", "file:///android_asset/privacy.html"));

        // The number is checked before any network call, so an invalid number never reaches
        // sendSms. The outcome arrives through sendSmsLiveData.
        viewBinding.tvVerificationCode.setOnClickListener(view -> {
            String phone = viewBinding.etPhone.getText().toString();
            if (TextUtils.isEmpty(phone) || !isPhone(phone)) {
                ToastUtils.showToast("请输入正确的手机号码");
                return;
            }
            viewModel.sendSms(phone);
        });

        // Both watchers read both fields, so editing either one refreshes the button's look.
        viewBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = viewBinding.etPhone.getText().toString();
                String password = viewBinding.etPassword.getText().toString();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                    // This only changes the background. The button stays clickable, and register()
                    // still does its own validation.
                    viewBinding.tvRegister.setBackgroundResource(R.drawable.shape_matrix_login_select_bac);
                } else {
                    viewBinding.tvRegister.setBackgroundResource(R.drawable.shape_matrix_login_noselect_bac);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Mirrors the phone watcher, so the button background tracks whether both fields are
        // non-empty.
        viewBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = viewBinding.etPhone.getText().toString();
                String password = viewBinding.etPassword.getText().toString();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                    viewBinding.tvRegister.setBackgroundResource(R.drawable.shape_matrix_login_select_bac);
                } else {
                    viewBinding.tvRegister.setBackgroundResource(R.drawable.shape_matrix_login_noselect_bac);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Checks run in a fixed order: agreement checkbox, empty phone, phone format, empty password,
     * then password length. The first failure shows a toast and stops.
     */
    private void register() {
        String phone = viewBinding.etPhone.getText().toString();
        String password = viewBinding.etPassword.getText().toString();

        if (!viewBinding.cbProtocol.isChecked()) {
            ToastUtils.showToast("请先勾选用户使用协议才能注册");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("用户名不能为空");
            return;
        }

        if (!isPhone(phone)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码不能为空");
            return;
        }

        // For example, "123" is rejected and "1234" passes. No upper limit is applied here.
        if (password.length() < 4) {
            ToastUtils.showToast("密码不能少于4位");
            return;
        }

        // The code is only required when the row was shown. Otherwise the code field is ignored
        // entirely.
        if (isShowVerificationCode) {
            String code = viewBinding.etVerification.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast("验证码不能为空");
                return;
            }
            viewModel.registerBySmsCode(phone, password, code);
        } else {
            viewModel.register(phone, password);
        }
    }

    public boolean isPhone(String s) {
        // matches() needs the whole string to fit the pattern, so trailing characters after 11
        // valid digits fail.
        Matcher m = phone_pattern.matcher(s);
        return m.matches();
    }

    /**
     * 输入法处于活动状态时隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft input is toggled only when the input method manager reports itself active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected int getLayoutId() {
        // Android only honors requestWindowFeature before content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_register;
    }

    @Override
    protected void initObservers() {

        viewModel.registerLiveData.observe(this, data -> {
            // On failure the server's message is shown and the screen stays open for another try.
            if (!data.success()) {
                ToastUtils.showToast(data.getMessage());
                return;
            }

            ToastUtils.showToast("注册成功");
            // A successful registration just closes this screen and returns to whatever started
            // it.
            finish();
        });

        viewModel.sendSmsLiveData.observe(this, data -> {
            if (!data.success()) {
                ToastUtils.showToast(data.getMessage());
                return;
            }

            ToastUtils.showToast("验证码已发送到您的手机");
            // The countdown starts only after the server confirms the SMS was sent, so a failed
            // send leaves the button usable.
            myCountDownTimer.start();
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the binding after the activity is gone.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Drives the "get code" button: it is disabled and shows the seconds left during the
     * countdown, then is re-enabled.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisUntilFinished, long countDownInterval) {
            super(millisUntilFinished, countDownInterval);
        }

        /**
         * 当到达时间更新
         *
         * @param millisUntilFinished 剩余的时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button again, so repeat taps can't trigger another send while
            // counting.
            viewBinding.tvVerificationCode.setClickable(false);
            // Integer division drops the fraction. For example, 45300 ms remaining displays as 45
            // seconds.
            viewBinding.tvVerificationCode.setText(millisUntilFinished / 1000 + "秒");
        }

        /**
         * 完成时
         */
        @Override
        public void onFinish() {
            // Once the countdown finishes, the button shows the retry text and accepts clicks
            // again.
            viewBinding.tvVerificationCode.setText("重新获取");
            viewBinding.tvVerificationCode.setClickable(true);
        }
    }
}
