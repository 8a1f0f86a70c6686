/*
 * Second registration step: collects an optional inviter phone and a password, then posts the full
 * registration using the phone and SMS code handed over by RegisterSmsActivity. nextStep validates
 * the input and userRegister sends the request. On a response that carries user data,
 * onLoginSuccess stores the token and profile, posts LoginEvent(true) and closes the screen. A
 * text watcher on the password field switches the next-step button's clickable, focusable and
 * selected state as the field becomes empty or non-empty.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.constants.Api;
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

import java.util.HashMap;

/**
 * 注册
 * 输入邀请人手机号和密码
 */
public class RegisterInviterActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.cet_pwd)
    PasswordEditText cetPwd;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;


    /**
     * Registering user's phone and the verified SMS code, read in init from the key_phone and
     * sms_code extras; both are null if those extras are absent.
     */
    private String phoneUser;
    private String smsCode;

    @Override
    protected int getLayoutID() {
        // Sets status bar visibility and light mode as a side step before returning the layout id.
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.setStatusBarLightMode(this, true);
        return R.layout.activity_register_inviter;
    }

    @Override
    protected void init() {
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.lib_white));
        // Pushes the back button down by the status bar height so it is not drawn under the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(tvBack);
        phoneUser = getIntent().getStringExtra("key_phone");
        smsCode = getIntent().getStringExtra("sms_code");
    }


    @OnClick({R.id.tv_back, R.id.tv_next_step})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back://返回按钮
                finish();
                break;
            case R.id.tv_next_step://下一步
                nextStep();
                break;
        }
    }

    /**
     *  邀请人
     */
    private void nextStep() {
        String phone = cetPhone.getText().toString().trim();
        String pwd = cetPwd.getText().toString().trim();
        // An empty inviter phone is allowed; only a non-empty value must pass the simple mobile
        // check, so "" goes through while "12" shows the error toast.
        if (!TextUtils.isEmpty(phone) && !RegexUtils.isMobileSimple(phone)) {
            ToastUtil.showShort(R.string.please_input_phone_number_true_inviter);
            return;
        }
        // Length is taken after trimming, so "  abc123  " counts as 6 and is accepted, while 5 or
        // 21 characters show the length hint instead.
        if (pwd.length() >= 6 && pwd.length() <= 20) {
            userRegister(phone, pwd);
        }else {
            ToastUtil.showShort(R.string.hint_password_leng);
        }
    }

    /**
     *  注册
     * @param phone  邀请人手机号
     * @param password   password 用户密码
     */
    private void userRegister(String phone,String password) {
        showLodingDialog();
        HashMap<String, String> params = new HashMap<>(16);
        // phone is the registering user's own number and the typed number goes under inviter;
        // scene "2" separates this call from the scene "1" request RegisterSmsActivity sends to
        // the same endpoint.
        params.put("phone", phoneUser);
        params.put("captcha", smsCode);
        params.put("client", "Android");
        params.put("scene", "2");
        params.put("password", password);
        params.put("inviter", phone);
        params.put("upushRegistrationId", UPushService.getRegistrationId(mContext));
        HttpUtil.sendHttpPost(mContext, Api.USER_REGISTER, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                KeyboardUtils.hideSoftInput(cetPhone);
                try {
                    LibUserInfoEntity libUserInfoEntity = GsonUtil.jsonToBean(result, LibUserInfoEntity.class);
                    // Only a response whose data object is present logs the user in and shows the
                    // server message; a parse error is printed and logged, and the screen stays
                    // open.
                    if (libUserInfoEntity.getData() != null) {
                        onLoginSuccess(libUserInfoEntity.getData());
                        ToastUtil.showShort(libUserInfoEntity.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFinished() {
                // Closes the loading dialog opened at the start of userRegister; neither onSuccess
                // nor onFail closes it themselves.
                dissmissDialog();
            }
        });
    }

    public void onLoginSuccess(LibUserInfoBean data) {
        MemberUtils.saveLoginToken(data.getToken());
        MemberUtils.saveUserInfo(data);
        // RegisterSmsActivity finishes when it receives a LoginEvent with isSuccess set, so both
        // registration screens close after this.
        EventBusUtil.post(new LoginEvent(true));
        finish();
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void setListeners() {
        cetPwd.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the password field drives this: the button becomes active with a single character,
        // although nextStep still requires 6 to 20.
        if (s.length() > 0){
            tvNextStep.setClickable(true);
            tvNextStep.setFocusable(true);
            tvNextStep.setSelected(true);
        }else {
            tvNextStep.setClickable(false);
            tvNextStep.setFocusable(false);
            tvNextStep.setSelected(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
