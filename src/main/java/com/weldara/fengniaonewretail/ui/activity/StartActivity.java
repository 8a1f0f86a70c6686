/*
 * Splash screen that gates startup. On first launch it shows a non-cancelable privacy dialog,
 * stores agreement in SPUtil under privacy_agreed, and then checks network connectivity. With a
 * connection it waits three seconds on a Handler timeout before handing off to BrowserActivity.
 * Without one it offers system Settings, or a cancel that hands off at once. Returning to the
 * screen rechecks the network after four seconds, and onDestroy clears the Handler's queued work
 * so that no hand-off fires after the activity is gone.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.SPUtil;
import com.weldara.user_lib.base.BaseActivity;
import com.weldara.user_lib.ui.dialog.PrivacyProtocolDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = "StartActivity";

    @BindView(R.id.iv_start_img)
    ImageView ivStartImg;
    @BindView(R.id.tv_time_down)
    TextView tvTimeDown;
    @BindView(R.id.iv_start_logo)
    ImageView ivStartLogo;


    // 倒计时 / 超时
    private final int TIMEDOWN = 1001;
    private final int TIMEOUT = 1002;
    private int timeDownSecond = -1;        // 倒计时秒数
    private AlertDialog offlineDialog;      // 无网络提示框，再次检查网络前关闭

    @Override
    protected int getLayoutID() {
        // Hides the status bar as a side effect of supplying the layout id.
        BarUtils.setStatusBarVisibility(this, false);
        return R.layout.activity_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        if (SPUtil.getBoolean("privacy_agreed", false)) {
            netWorkStatus();
            return;
        }
        // 首次启动先征得同意：不同意退出应用，同意后继续；界面重建（如旋转屏幕）时复用系统恢复的对话框
        PrivacyProtocolDialog restored = (PrivacyProtocolDialog) getFragmentManager().findFragmentByTag("privacy");
        // After recreation the system restores the dialog fragment under its tag, so it is reused
        // rather than shown twice. The agree callback is still set on it, because show is skipped
        // for a restored dialog.
        PrivacyProtocolDialog dialog = restored != null ? restored : new PrivacyProtocolDialog();
        dialog.setCancelable(false);
        dialog.setMyOnClickListener(() -> {
            // The flag is saved before continuing, so later launches skip the dialog and go
            // straight to the network check.
            SPUtil.put("privacy_agreed", true);
            dialog.dismiss();
            netWorkStatus();
        });
        if (restored == null) {
            dialog.show(getFragmentManager(), "privacy");
        }
    }

    //网络状态
    private void netWorkStatus() {
        boolean connected = NetworkUtils.isConnected();
        // Any earlier offline dialog is dismissed first, so repeated checks from onRestart leave
        // at most one on screen.
        if (offlineDialog != null) offlineDialog.dismiss();
        if (!connected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.lib_hint_not_net))
                    .setMessage(getString(R.string.setting_net));
            builder.setPositiveButton(getString(R.string.lib_confirm), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // When the user comes back from Settings, onRestart schedules this same check
                    // again.
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    StartActivity.this.startActivity(intent);
                    dialog.cancel();
                }
            }).setNeutralButton(getString(R.string.lib_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Cancel skips the wait and hands off right away, even with no connection.
                    whereTogo();
                }
            });
            AlertDialog dialog = offlineDialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            // Outside touches and back presses cannot close it, so the user must choose one of the
            // two buttons.
            dialog.setCancelable(false);
        } else {
            initContent();
        }
    }

    private void easyPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPerms = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE};

            if (EasyPermissions.hasPermissions(this, mPerms)) {
                initContent();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.permissions_access_network_requires_please_agree), 0, mPerms);
            }
        } else {
            initContent();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // When all three requested permissions are granted, the normal timed start runs; a partial
        // grant hands off immediately.
        if (perms.size() == 3) {
            initContent();
        } else {
            whereTogo();
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("请去手机设置里开启允许程序访问电话状态等相关权限");
        whereTogo();
    }

    public void initContent() {
        // Schedules the hand-off 3000 ms ahead; removing the TIMEOUT message, as callbackRecom's
        // onFinished does, cancels it.
        handler.sendEmptyMessageDelayed(TIMEOUT, 3000);
    }

    private void whereTogo() {
        // The single hand-off target, used by the timeout, countdown, permission and
        // offline-cancel paths; openActivityThenKill comes from the base class.
        openActivityThenKill(BrowserActivity.class);
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMEDOWN:
                    // Each tick decrements before drawing, so from a start of 3 the text reads 2s,
                    // 1s and then 0s, and the hand-off runs on that third tick.
                    timeDownSecond--;
                    tvTimeDown.setText(timeDownSecond + "s" + getResources().getString(R.string.continue_page));
                    if (timeDownSecond <= 0) whereTogo();
                    else handler.sendEmptyMessageDelayed(TIMEDOWN, 1000);
                    break;
                case TIMEOUT:
                    whereTogo();
                    break;
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // The 4000 ms delay is posted on the same Handler, so the cleanup in onDestroy also
        // cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                netWorkStatus();
            }
        }, 4000);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and runnable, which stops the countdown, the
        // timeout and the delayed recheck.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tv_time_down, R.id.iv_start_img})
    public void OnClick(View v) {
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    public void onBackPressed() {

    }

    private HttpCallback callbackRecom = new HttpCallback() {
        @Override
        public void onSuccess(String httpUrl) {

        }

        @Override
        public void onFail(int type, String errorMsg) {
            // On failure the countdown starts from 1, so one second later it reaches 0 and hands
            // off.
            timeDownSecond = 1;
            handler.sendEmptyMessageDelayed(TIMEDOWN, 1000);
        }

        @Override
        public void onFinished() {
            super.onFinished();
            //停止页面请求超时设置
            handler.removeMessages(TIMEOUT);
        }
    };
}
