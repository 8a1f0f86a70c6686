/*
 * Password login screen: checks the phone and password, posts a login request, and on success
 * stores the token and user info, then broadcasts LoginEvent. Its links open registration,
 * password recovery, the agreement page or SMS login, and pass along the typed phone when there is
 * one. Through EventBus it finishes on any successful LoginEvent, and it starts a one-click login
 * from a phone token carried by OneKeyLoginEvent. Password and one-click logins both go through
 * userLogin and share one HttpCallback, whose onFinished hides the loading dialog.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.constants.H5;
import com.weldara.fengniaonewretail.data.event.OneKeyLoginEvent;
import com.weldara.fengniaonewretail.upush.UPushService;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.data.bean.LibUserInfoBean;
import com.weldara.frame.data.entity.LibUserInfoEntity;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.util.EventBusUtil;
import com.weldara.frame.util.GsonUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.ToastUtil;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.frame.widget.ClearEditText;
import com.weldara.frame.widget.PasswordEditText;
import com.weldara.user_lib.ui.activity.LoginActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPwdActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.cet_pwd)
    PasswordEditText cetPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.tv_fgt_pwd)
    TextView tvFgtPwd;

    @Override
    protected int getLayoutID() {
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.setStatusBarLightMode(this, true);
        return R.layout.activity_login_pwd;
    }

    @Override
    public boolean isUserEventBus() {
        // Returns true; the two @Subscribe handlers below only receive events while the activity
        // is registered with EventBus.
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent; only intents delivered here
        // prefill the phone, because init does not read key_phone.
        setIntent(intent);
        String phone = intent.getStringExtra("key_phone");
        if (!StringUtils.isEmpty(phone)) {
            cetPhone.setText(phone);
            cetPhone.setSelection(phone.length());
        }
    }

    @Override
    protected void init() {
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.lib_white));
        // Moves the close button below the status bar, the same way the title bar is offset on
        // other screens.
        BarUtils.addMarginTopEqualStatusBarHeight(ivClose);
    }

    @Override
    protected void setListeners() {
        cetPwd.setOnEditorActionListener(this);
    }

    @OnClick({R.id.iv_close, R.id.tv_login, R.id.tv_reg, R.id.tv_fgt_pwd, R.id.tv_agreement, R.id.iv_login_sms, R.id.tv_login_sms})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        // One bundle serves all cases, but each case fills it only with what its target screen
        // needs.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_login:
                userPwdLogin();
                break;
            case R.id.tv_reg:
                // The phone is forwarded only when the field has text, and trimmed; an empty field
                // sends no key_phone extra.
                if (cetPhone.length() > 0) {
                    bundle.putString("key_phone", cetPhone.getText().toString().trim());
                }
                start(RegisterActivity.class, bundle);
                break;
                //忘记密码
            case R.id.tv_fgt_pwd:
                if (cetPhone.length() > 0) {
                    bundle.putString("key_phone", cetPhone.getText().toString().trim());
                }
                start(FindBackPasswordActivity.class, bundle);
                break;
            case R.id.tv_agreement:
                bundle.putString("url", H5.AGREEMENT);
                start(BrowserActivity.class, bundle);
                break;
            case R.id.iv_login_sms:
            case R.id.tv_login_sms:
                if (cetPhone.length() > 0) {
                    bundle.putString("key_phone", cetPhone.getText().toString().trim());
                }
                start(LoginActivity.class, bundle);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // This fires for any successful login, including the LoginEvent posted by onLoginSuccess
        // on this screen.
        if (event.isSuccess) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyLoginEvent(OneKeyLoginEvent event) {
        // An empty or missing token is ignored; otherwise scene "3" sends only the token, with
        // blank phone and password.
        if(!StringUtils.isEmpty(event.phoneToken)){
            userLogin("3", "", "", event.phoneToken);
        }
    }

    private void userPwdLogin() {
        // The phone is not trimmed but the password is, so a phone typed with a trailing space
        // fails the mobile check.
        String phone = cetPhone.getText().toString();
        String pwd = cetPwd.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtil.showShort(R.string.please_input_phone_number_true);
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtil.showShort(R.string.please_hint_input_login_pwd);
            return;
        }
        userLogin("1", phone, pwd, "");
    }

    /**
     * scene "1" adds username and password, "3" adds phoneToken. Any other scene sends only
     * scene and the push registration id. The loading dialog shown here is dismissed in
     * onFinished.
     */
    private void userLogin(String scene, String phone, String password, String oneClickToken) {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("scene", scene);
        if (scene.equals("1")) {//密码登录
            map.put("username", phone);
            map.put("password", password);
        } else if (scene.equals("3")) {//运营商一键登录
            map.put("phoneToken", oneClickToken);
        }
        // The push registration id is sent with every scene.
        map.put("upushRegistrationId", UPushService.getRegistrationId(mContext));
        HttpUtil.sendHttpPost(mContext, Api.USER_LOGIN, map, callback);
    }

    /**
     * Shared by every login request; onFinished dismisses the loading dialog from userLogin
     * whether the request succeeds or fails.
     */
    private HttpCallback callback = new HttpCallback() {

        @Override
        public void onSuccess(String data) {
            try {
                LibUserInfoEntity bean = GsonUtil.jsonToBean(data, LibUserInfoEntity.class);
                // A response with null data is treated as no login: nothing is saved and no toast
                // appears, though the dialog is still dismissed in onFinished.
                if (bean.getData() != null) {
                    onLoginSuccess(bean.getData());
                    ToastUtil.showShort(bean.message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
            }
        }

        @Override
        public void onFail(int resultEnum, String errorMsg) {
            ToastUtils.showShort(errorMsg);
        }

        @Override
        public void onFinished() {
            dissmissDialog();
        }
    };

    /**
     * LoginEvent is posted only after the token and user info are saved, so subscribers that read
     * MemberUtils see the new login.
     */
    public void onLoginSuccess(LibUserInfoBean data) {
        //保存登录标记
        MemberUtils.saveLoginToken(data.getToken());
        //保存用户数据
        MemberUtils.saveUserInfo(data);
        //发布用户登录成功事件
        EventBusUtil.post(new LoginEvent(true));
        //finish
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's Done action triggers a login; returning false leaves the event
        // unconsumed so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            userPwdLogin();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any pending messages or callbacks so nothing queued on handler runs after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread building the
     * activity; its handleMessage ignores every message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };


    private int countDebug = 0;

    /**
     * Time of the last first back-press in milliseconds; 0 means none yet, so the first call
     * always lands in the warning branch.
     */
    long exitTime = 0L;

    /**
     * The first call, or any call more than 3000 ms after the last warning, shows the exit toast
     * and records the time; a call within 3000 ms exits, e.g. calls at 10000 and 12000 differ by
     * 2000, so the second clears cookies and finishes all activities.
     */
    public void onExitAPP() {
        if ((System.currentTimeMillis() - exitTime) > 3000) {
            ToastUtils.showShort(R.string.app_exit);
            exitTime = System.currentTimeMillis();
        } else {
            try {
                /** 清空cookie */
                CookieSyncManager.createInstance(mContext);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                // Below API 21 the cookie removal is persisted through CookieSyncManager.sync;
                // from 21 on CookieManager.flush is used instead.
                if (Build.VERSION.SDK_INT < 21) {
                    CookieSyncManager.getInstance().sync();
                } else {
                    CookieManager.getInstance().flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
            }
            // Runs even if cookie clearing threw, because the exception is caught and only logged
            // above.
            ActivityUtils.finishAllActivities();
        }
    }
}
