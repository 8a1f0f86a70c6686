/*
 * Phone-and-SMS-code sign-in screen. Two flags, updated by text watchers, enable the login button
 * only while both fields hold non-blank text. Requesting a code checks the phone's shape, posts
 * it, and starts a countdown that MyHandler drives with what-1 messages, one per second. Login
 * needs the agreement toggle on. goLogin then posts phone and code, saves the returned user and
 * token, and chains to getZBAuth. getZBAuth trades that token for a live token, posts a
 * LoginEvent, and opens either the invite-code screen or the live main screen before finishing.
 */
package com.weldara.user_lib.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.data.bean.LibUserInfoBean;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.util.EventBusUtil;
import com.weldara.frame.util.GsonUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.ToastUtil;
import com.weldara.frame.widget.ClearEditText;
import com.weldara.frame.widget.PasswordEditText;
import com.weldara.user_lib.R;
import com.weldara.user_lib.R2;
import com.weldara.user_lib.base.BaseActivity;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.user_lib.constants.Api;
import com.weldara.user_lib.constants.H5;
import com.weldara.user_lib.data.bean.SMSCode;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：LoginActivity
 * 功能：  登录页
 */
public class LoginActivity extends BaseActivity {

    @BindView(R2.id.cet_account_user)
    ClearEditText cetAccount;
    @BindView(R2.id.cet_password_user)
    PasswordEditText cetPassword;
    @BindView(R2.id.tv_send_code_user)
    TextView tvSendCode;
    @BindView(R2.id.tv_agreement_select_user)
    TextView tvAgreementSelect;
    @BindView(R2.id.tv_agreement_user)
    TextView tvAgreement;
    @BindView(R2.id.tv_login_user)
    TextView tvLogin;

    /**
     * Each flag tracks whether its field holds non-blank text; the login button's state is derived
     * from both.
     */
    private boolean isInputAccout = false;
    private boolean isInputPassword = false;


    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_login;
    }

    @Override
    protected void init() {
        tvAgreementSelect.setSelected(false);
        // The click binding made the button clickable; it waits for both fields.
        tvLogin.setClickable(false);
        cetAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a field holding only spaces still counts as empty and keeps the
                // button disabled.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    isInputAccout = true;
                } else {
                    isInputAccout = false;
                }

                // Both watchers check the same condition, so the button reacts correctly whichever
                // field is filled last.
                if (isInputAccout && isInputPassword) {
                    tvLogin.setClickable(true);
                    tvLogin.setBackgroundResource(R.drawable.shape_ff000000_radius_22);
                    tvLogin.setTextColor(ContextCompat.getColor(mContext, R.color.lib_orange));
                } else {
                    tvLogin.setClickable(false);
                    tvLogin.setBackgroundResource(R.drawable.shape_fff4f4f4_radius_22);
                    tvLogin.setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));

                }
            }
        });

        cetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    isInputPassword = true;
                } else {
                    isInputPassword = false;
                }

                if (isInputAccout && isInputPassword) {
                    tvLogin.setClickable(true);
                    tvLogin.setBackgroundResource(R.drawable.shape_ff000000_radius_22);
                    tvLogin.setTextColor(ContextCompat.getColor(mContext, R.color.lib_orange));
                } else {
                    tvLogin.setClickable(false);
                    tvLogin.setBackgroundResource(R.drawable.shape_fff4f4f4_radius_22);
                    tvLogin.setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
                }
            }
        });

        // The phone typed on the password login page (key_phone), if any, with the cursor after it.
        String phone = getIntent().getStringExtra("key_phone");
        if (!TextUtils.isEmpty(phone)) {
            cetAccount.setText(phone);
            cetAccount.setSelection(phone.length());
        }

        // The handler is created here, after start is called; a code request must not succeed
        // before this line, because getSmsCode's callback sends through myHandler.
        start(OneKeyLoginActivity.class);
        myHandler = new MyHandler(this);
    }

    private void goLogin(String phone, String smsCode) {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("smsCode", smsCode);
        // The login request sends scene "2", while getSmsCode sends "1" for the code request.
        map.put("scene", "2");
        map.put("phone", phone);
        HttpUtil.sendHttpPost(this, Api.USER_LOGIN, map, new HttpCallback() {
            @Override
            public void onSuccess(String response) {

                try {
                    // A missing or non-object result throws JSONException, which is caught below,
                    // so nothing is saved and the screen stays open.
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("result");
                    if (jsonObject != null) {
                        LibUserInfoBean infoBean = GsonUtil.jsonToBean(jsonObject.toString(), LibUserInfoBean.class);
                        MemberUtils.saveUserInfo(infoBean);
                        MemberUtils.saveLoginToken(infoBean.getToken());
                        // The login token and the isRegister flag go on to the second request;
                        // getZBAuth treats a flag of 1 as a new user.
                        getZBAuth(infoBean.getToken(), infoBean.getIsRegister());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dissmissDialog();
            }
        });

    }

    private void getZBAuth(String loginToken, int isNewUser) {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("key", loginToken);
        HttpUtil.sendHttpPost(this, Api.ZB_AUTH, map, new HttpCallback() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                    if (jsonObject != null) {
                        String token = jsonObject.optString("token");
                        // The live token is set on the current user info object and also passed to
                        // saveLiveToken.
                        MemberUtils.getUserInfo().setLiveToken(token);
                        MemberUtils.saveLiveToken(token);
                        EventBusUtil.post(new LoginEvent(true));
                        // Pending countdown ticks are dropped before the screen finishes, so none
                        // run after it closes.
                        myHandler.removeCallbacksAndMessages(null);
                        // A new user (isRegister 1) is sent to the referrer screen first; any
                        // other value goes straight to the live main screen.
                        if (isNewUser == 1) {
                            start(InviteCodeActivity.class);
                        } else {
                            MemberUtils.jump2LiveMain();
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dissmissDialog();

            }
        });
    }


    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @OnClick({R2.id.tv_agreement_select_user, R2.id.tv_login_user, R2.id.tv_wechat_user, R2.id.tv_agreement_user, R2.id.tv_send_code_user})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_agreement_select_user) {
            //勾选用户协议
            boolean selected = !tvAgreementSelect.isSelected();
            tvAgreementSelect.setSelected(selected);
            setAgreementIcon(selected);
        } else if (id == R.id.tv_login_user) {
            //登录
            if (!tvAgreementSelect.isSelected()) {
                ToastUtil.showShort("必须勾选短视频用户协议");
                return;
            }
            String phone = cetAccount.getText().toString().trim();
            // The second field carries the SMS code, not a password; it is sent as smsCode.
            String smsCode = cetPassword.getText().toString().trim();
            goLogin(phone, smsCode);
        } else if (id == R.id.tv_agreement_user) {
            SignMarkJumpHelper.goSignMark(0, 0, H5.AGREEMENT);
        } else if (id == R.id.tv_send_code_user) {
            String phone = cetAccount.getText().toString().trim();
            // A valid phone is exactly 11 characters and starts with "1". For example, "12345"
            // fails the length test, and an 11-character value starting with "2" fails the prefix
            // test.
            if (!phone.startsWith("1") || phone.length() != 11) {
                ToastUtils.showShort("手机号格式不正确");
                return;
            }
            getSmsCode(phone);
        } else if (id == R.id.tv_wechat_user) {
        }
    }


    private void setAgreementIcon(boolean selected) {
        Drawable drawable = ContextCompat.getDrawable(this, selected ? R.drawable.icon_login_check : R.drawable.icon_login_uncheck);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its natural size
        // here; with no bounds set the icon would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAgreementSelect.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Seconds left in the code countdown. It starts at 60, the server's sms_time may override it,
     * and the last tick puts it back to 60.
     */
    private int smsTime = 60;
    private MyHandler myHandler;

    /**
     * The handler holds the activity only through a weak reference, so a queued tick does not keep
     * a closed screen in memory.
     */
    private class MyHandler extends Handler {
        private final WeakReference<LoginActivity> mActivty;

        public MyHandler(LoginActivity activity) {
            mActivty = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity activity = mActivty.get();
            super.handleMessage(msg);
            if (activity != null) {
                // Each tick shows the remaining seconds and schedules the next tick one second
                // later. With smsTime 3 the label reads 3s, 2s and 1s. The fourth tick sees 0,
                // restores the label and re-enables the button.
                if (msg.what == 1) {
                    if (smsTime > 0) {
                        tvSendCode.setClickable(false);
                        tvSendCode.setText(smsTime + "s");
                        smsTime = smsTime - 1;
                        if (myHandler != null) {
                            myHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    } else {
                        smsTime = 60;
                        tvSendCode.setText(getString(R.string.str_get_code));
                        tvSendCode.setClickable(true);
                    }
                }

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every queued message stops the countdown from ticking after the screen is
        // destroyed.
        myHandler.removeCallbacksAndMessages(null);
        myHandler = null;
    }

    private void getSmsCode(String phone) {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        map.put("scene", "1");
        map.put("phone", phone);
        HttpUtil.sendHttpPost(this, Api.SMS_CODE, map, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                SMSCode smsCode = GsonUtil.jsonToBean(response, SMSCode.class);
                // Only result code 10000 starts the countdown; any other code shows nothing and
                // leaves the button as it was.
                if (smsCode.code == 10000) {
                    // Without a result object the countdown falls back to 60 seconds.
                    smsTime = smsCode.getResult() == null ? 60 : smsCode.getResult().getSms_time();
                    ToastUtils.showShort(smsCode.message);
                    // The first tick is sent without delay, so the label changes at once.
                    myHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dissmissDialog();
            }
        });
    }


}
