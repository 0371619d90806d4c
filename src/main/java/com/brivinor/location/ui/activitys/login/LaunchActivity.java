/*
 * Runs the start-up flow from first launch to either the main screen or the login screen. Until
 * the user accepts the agreement dialog, nothing else starts. Accepting stores a flag in
 * preferences, and later launches skip the dialog. After that the required permissions are
 * requested. When all are granted, server configs are fetched, the SMS-code flag is saved, and a
 * stored login is tried with cached credentials. A denial opens a dialog that either leads to the
 * system app settings or asks again. Returning from settings retries the request through onResume
 * and the isGoSetting flag. A bundled database asset is also copied into private storage on a
 * background executor.
 */
package com.brivinor.location.ui.activitys.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.brivinor.location.BasicApp;
import com.brivinor.location.Constants;
import com.brivinor.location.R;
import com.brivinor.location.databinding.ActivityLaunchBinding;
import com.brivinor.location.utils.Navigations;
import com.brivinor.location.utils.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xbq.xbqcore.base.AppExecutors;
import com.xbq.xbqcore.base.BaseActivity;
import com.xbq.xbqcore.net.common.vo.UserPassword;
import com.xbq.xbqcore.ui.login.LoginViewModel;
import com.xbq.xbqcore.utils.CacheUtils;
import com.xbq.xbqcore.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;

public class LaunchActivity extends BaseActivity<ActivityLaunchBinding, LoginViewModel> {
    private static String BACK_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * Set only when the user is sent to app settings. onResume reads it to ask for permissions
     * again once the user returns, then clears it so an ordinary resume does not trigger a
     * request.
     */
    private boolean isGoSetting;
    private String[] permissions;

    @Override
    protected void initView() {
        permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };

        //获取第一次打开应用是否阅读协议
        Boolean readXieyi = (Boolean) SPUtils.getParam(Constants.SAVE_FRIST_READ_XIEYI, false);
        // A stored true means the agreement dialog was accepted earlier, so permissions are
        // requested at once. Otherwise the dialog's accept button starts the request.
        if (readXieyi) {
            initPermissions(permissions);
        } else {
            showFristEnterDialog();
        }
        isGoSetting = false;
        // Runs on the network executor, so the file copy stays off the UI thread and runs whatever
        // the user picks in the dialogs.
        AppExecutors.runNetworkIO(() -> copyDB(BasicApp.getContext(), "phone.db"));
    }

    private void initPermissions(String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only when every listed permission is granted. One denial is
        // enough to open the settings prompt.
        rxPermissions.request(permissions).subscribe(aBoolean -> {
            if (aBoolean) {
                // The reply arrives in the configsLiveData observer, which goes on to the login
                // step.
                viewModel.getConfigs();
            } else {
                showGoSettingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Android requires window features and flags to be set before content is added. The layout
        // id is fetched here, so the full-screen, untitled window takes effect only if this runs
        // before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_launch;
    }

    @Override
    protected void initObservers() {
        viewModel.configsLiveData.observe(this, result -> {
            if (result.success()) {
                boolean needSmsVerificationCode = false;
                Map<String, String> map = result.getData();
                // A missing key leaves the flag false. Boolean.valueOf gives true only for the
                // text "true" in any letter case, so "TRUE" gives true and "1" or "yes" gives
                // false.
                if (map.containsKey("need_sms_verification_code")) {
                    String value = map.get("need_sms_verification_code");
                    needSmsVerificationCode = Boolean.valueOf(value);
                }
                //保存是否需要短信验证码
                SPUtils.setParam(Constants.SAVE_NEED_SMS_CODE, needSmsVerificationCode);
                // A silent login is tried only when cached credentials exist and neither part is
                // empty. In every other case the user goes to the login screen and this activity
                // closes.
                UserPassword u = CacheUtils.getUserPassword();
                if (u != null) {
                    String username = u.getUserName();
                    String password = u.getPassword();
                    if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                        viewModel.login(username, password);
                    } else {
                        Navigations.goActLogin();
                        finish();
                    }
                } else {
                    Navigations.goActLogin();
                    finish();
                }
            } else {
                ToastUtils.showToast(result.getMessage());
            }
        });

        viewModel.loginLiveData.observe(this, result -> {
            if (result.success()) {
                //获取第一次打开应用是否阅读协议
                Boolean readXieyi = (Boolean) SPUtils.getParam(Constants.SAVE_FRIST_READ_XIEYI, false);
                // The flag is checked again here because a stored login can succeed before the
                // agreement was accepted. In that case the dialog shows instead of going straight
                // to the main screen.
                if (readXieyi) {
                    Navigations.goActMain();
                    finish();
                } else {
                    showFristEnterDialog();
                }
            } else {
                // A failed silent login does not fall back to the login screen. The activity
                // closes and the user has to reopen the app.
                ToastUtils.showToast("登录失败，请重新打开应用");
                finish();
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


        //同意
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dialog.dismiss();
            SPUtils.setParam(Constants.SAVE_FRIST_READ_XIEYI, true);
            // The flag is saved before permissions are requested, so the dialog is not shown again
            // on the next launch.
            initPermissions(permissions);
        });
        //拒绝
        view.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dialog.dismiss();
            // Declining the agreement closes the activity.
            finish();
        });
        SpannableString info = new SpannableString(content);
        // Both link ranges are counted back from the end of the text, so the string resource must
        // keep that fixed tail layout. For a text of length 40, the first span covers indexes 26
        // to 31 and the second covers 33 to 38. The final character is left out of both.
        int length = content.length();
        //用户协议
        info.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigations.goActProtocol("用户协议", "file:///android_asset/agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LaunchActivity.this, R.color.color_red_700));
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
                ds.setColor(ContextCompat.getColor(LaunchActivity.this, R.color.color_red_700));
                ds.setUnderlineText(true);
            }
        }, length - 7, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(info);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Fires only after the settings button was used, so returning from the system settings
        // re-checks the permissions.
        if (isGoSetting) {
            initPermissions(permissions);
            isGoSetting = false;
        }
    }

    private void showGoSettingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("在使用本软软件前需要开启以下权限，以保证能够正常使用软件。");

        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The flag is set after the settings screen starts, so it is already true when
                // onResume runs on the way back.
                Intent intent = getAppDetailSettingIntent(LaunchActivity.this);
                startActivity(intent);
                isGoSetting = true;
            }
        });
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The negative button asks for the permissions again instead of closing the app.
                // The user is prompted until they grant them or leave through settings.
                initPermissions(permissions);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Builds an intent for this package's details page in system settings. From API 9 on it uses
     * the details-settings action with a package URI. The older branch names the settings
     * component and passes the package name as an extra. FLAG_ACTIVITY_NEW_TASK lets it start from
     * a context that is not an activity.
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");

            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

    //将assets中的数据库文件拷贝到files文件夹中
    public void copyDB(Context context, String dbname) {
        try {
            File file = new File(context.getFilesDir(), dbname);
            // An existing file with content is taken as a finished copy and kept. An empty file is
            // copied again.
            if (file.exists() && file.length() > 0) {
                Log.i("SplashActivity", "数据库是存在的。无需拷贝");
                return;
            }
            //获得assets中的数据库文件的输入流
            InputStream is = context.getAssets().open(dbname);
            //获得数据库文件的写入流
            FileOutputStream fos = context.openFileOutput(dbname, Context.MODE_PRIVATE);
            //每次读取1k
            byte[] buffer = new byte[1024];
            int len;
            // The stream is copied in chunks of up to 1024 bytes until read returns -1. Only the
            // len bytes actually read each time are written, so the last short chunk stays exact.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            //关闭流
            is.close();
            fos.close();
        } catch (Exception e) {
            // Failures are logged and a partial file is removed, so the next launch copies again.
            e.printStackTrace();
            context.deleteFile(dbname);
        }
    }


}
