/*
 * Lets a user sign in with a phone number and password. The login button's background follows
 * whether both fields are filled, and the agreement and privacy texts link to bundled HTML pages.
 * Before calling the view model, a login is checked in order for an empty phone, an empty password
 * and a phone number of the wrong form. loginLiveData then either opens the main screen or, if the
 * agreement was never accepted, shows the agreement dialog first. Accepting saves the flag and
 * opens the main screen. Cancelling leaves the user on this screen.
 */
package com.brivinor.location.ui.activitys.login;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.brivinor.location.Constants;
import com.brivinor.location.R;
import com.brivinor.location.databinding.ActivityLoginBinding;
import com.brivinor.location.utils.Navigations;
import com.brivinor.location.utils.SPUtils;
import com.brivinor.location.utils.TextViewUtils;
import com.xbq.xbqcore.base.BaseActivity;
import com.xbq.xbqcore.ui.login.LoginViewModel;
import com.xbq.xbqcore.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    private boolean isChecked;
    /**
     * Matches exactly eleven digits that start with 13, 15, 16, 17, 18 or 19. For example,
     * 13812345678 passes, while 14812345678 or a ten-digit number fails.
     */
    private final Pattern phone_pattern = Pattern.compile("^(13|15|16|17|18|19)\\d{9}$");


    @Override
    protected void initView() {
        updataToolbarBac();
        isChecked = false;

        // Both the link texts below and the register link open other screens without leaving this
        // one.
        viewBinding.tvRegister.setOnClickListener(view -> Navigations.goActRegister());

        viewBinding.tvLogin.setOnClickListener(view -> login());
        //设置协议
        TextViewUtils.setSpan(this, viewBinding.tvProtocol, R.string.tv_protocol, true, R.color.color_grey_500,
                7, 11, v -> Navigations.goActProtocol("用户协议", "file:///android_asset/agreement.html"));
        TextViewUtils.setSpan(this, viewBinding.tvProtocolEnd, R.string.tv_protocol_1, true, R.color.color_grey_500,
                0, 4, v -> Navigations.goActProtocol("隐私政策", "file:///android_asset/privacy.html"));


        // Both watchers check both fields, whichever one changed. The button looks active only
        // while neither field is empty.
        viewBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads both fields from the views, not from s, so that one watcher covers the two
                // inputs.
                String phone = viewBinding.etPhone.getText().toString();
                String password = viewBinding.etPassword.getText().toString();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                    viewBinding.tvLogin.setBackgroundResource(R.drawable.shape_matrix_login_select_bac);
                } else {
                    viewBinding.tvLogin.setBackgroundResource(R.drawable.shape_matrix_login_noselect_bac);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        viewBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = viewBinding.etPhone.getText().toString();
                String password = viewBinding.etPassword.getText().toString();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                    viewBinding.tvLogin.setBackgroundResource(R.drawable.shape_matrix_login_select_bac);
                } else {
                    viewBinding.tvLogin.setBackgroundResource(R.drawable.shape_matrix_login_noselect_bac);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows one toast for the first check that fails and returns. A well-formed phone number is
     * required even though the empty-field prompt only asks for a login name.
     */
    private void login() {
        String phone = viewBinding.etPhone.getText().toString();
        String password = viewBinding.etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入登录名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        if (!isPhone(phone)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }

        viewModel.login(phone, password);

    }

    /**
     * matches() needs the whole string to fit the pattern, so spaces or a leading plus sign make
     * it fail.
     */
    public boolean isPhone(String phone) {
        Matcher m = phone_pattern.matcher(phone);
        return m.matches();
    }



    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state with the HIDE_NOT_ALWAYS flag, and only while
        // the input method manager reports itself active.
        if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    protected int getLayoutId() {
        // requestWindowFeature works only before content is added, so the untitled window depends
        // on this running before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_login;
    }

    @Override
    protected void initObservers() {
        viewModel.loginLiveData.observe(this, result -> {
            if (result.success()) {
                //获取第一次打开应用是否阅读协议
                Boolean readXieyi = (Boolean) SPUtils.getParam(Constants.SAVE_FRIST_READ_XIEYI, false);
                // Users who already accepted the agreement, for example in LaunchActivity, go
                // straight to the main screen.
                if (readXieyi) {
                    Navigations.goActMain();
                    finish();
                } else {
                    showFristEnterDialog();
                }
            } else {
                // Shows the server's message instead of a fixed text, so the user sees the reason
                // the login failed.
                ToastUtils.showToast(result.getMessage());
            }
        });
    }


    private void showFristEnterDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_frist_enter, null);
        String content = getResources().getString(R.string.dialog_frist_enter);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tvContent = view.findViewById(R.id.dialog_content);
        TextView cancle = view.findViewById(R.id.tv_cancle);
        // The decline button here only closes the dialog, leaving the user on the login screen.
        // LaunchActivity's version closes the activity instead.
        cancle.setText("取消");

        //同意
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The flag is saved before navigating, so the dialog is not shown again on the next
            // successful login or launch.
            dialog.dismiss();
            SPUtils.setParam(Constants.SAVE_FRIST_READ_XIEYI, true);
            Navigations.goActMain();
            finish();
        });
        //取消
        view.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dialog.dismiss();
        });
        SpannableString info = new SpannableString(content);
        // The link ranges are counted from the end of the text in the same way as in
        // LaunchActivity. For a text of length 40, they cover indexes 26 to 31 and 33 to 38.
        int length = content.length();
        //用户协议
        info.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigations.goActProtocol("用户协议", "file:///android_asset/agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.color_red_700));
                ds.setUnderlineText(true);
            }
        }, length - 14, length - 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        info.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigations.goActProtocol("隐私政策", "file:///android_asset/privacy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.color_red_700));
                ds.setUnderlineText(true);
            }
        }, length - 7, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(info);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
