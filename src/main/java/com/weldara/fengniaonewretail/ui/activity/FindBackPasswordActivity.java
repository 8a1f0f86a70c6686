/*
 * Resets a forgotten login password by phone number. The user may tap for an image code, whose key
 * and time are stored and later sent with the SMS code request. A successful SMS request starts a
 * countdown on the SMS button. Confirm checks the phone, password length and SMS code, sends the
 * password through EncryptUtil.encryptPwd, shows the server message and closes the screen on
 * success. onDestroy cancels the countdown if one was started.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.base.BaseBean;
import com.weldara.fengniaonewretail.callback.ImgCodeServiceListener;
import com.weldara.fengniaonewretail.callback.SmsCodeServiceListener;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.data.bean.ImgCodeBean;
import com.weldara.fengniaonewretail.service.SmsImgCodeService;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.EncryptUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.frame.widget.ClearEditText;
import com.weldara.frame.widget.PasswordEditText;
import com.weldara.frame.widget.TimeSmsCode;

import java.util.HashMap;

/**
 * 找回密码
 */
public class FindBackPasswordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.cet_img_code)
    ClearEditText cetImgCode;
    @BindView(R.id.iv_img_code)
    ImageView ivImgCode;
    @BindView(R.id.cet_sms_code)
    ClearEditText cetSmsCode;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.pet_pwd)
    PasswordEditText petPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Both start empty and are filled only when getVreifyCode succeeds. getSMSCode sends whatever
     * values they hold at that moment.
     */
    private String imgCodeKey = "";
    private String imgCodeTime = "";
    /**
     * Stays null until an SMS request succeeds. Each later success replaces it.
     */
    private TimeSmsCode timeButton;


    @Override
    protected int getLayoutID() {
        // Status bar visibility and light mode are set here, before the layout is returned.
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.setStatusBarLightMode(this, true);
        return R.layout.activity_find_back_password;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.lib_white));
        // Adds top margin equal to the status bar height so the title bar is not drawn under the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitleBar);
        tvTitleBar.setText(getString(R.string.pwd_change));

        String phone = getIntent().getStringExtra("key_phone");
        if (!StringUtils.isEmpty(phone)) {
            cetPhone.setText(phone);
            // Puts the cursor after the pre-filled number so the user can keep typing or deleting
            // from the end.
            cetPhone.setSelection(phone.length());
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_img_code, R.id.tv_sms_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        //防止快速点击
        if (WidgetHelp.isFastDoubleClick()) return;

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_img_code:
                // Clears the typed image code before fetching a new image, so an old answer is not
                // sent with the new key.
                cetImgCode.setText("");
                getVreifyCode();
                break;
            case R.id.tv_sms_code:
                getSMSCode();
                break;
            case R.id.tv_confirm:
                setNewPassword();
                break;

        }
    }

    private void setNewPassword() {
        String phone = cetPhone.getText().toString().trim();
        String imgCode = cetImgCode.getText().toString().trim();
        String smsCode = cetSmsCode.getText().toString().trim();
        String newPwd = petPwd.getText().toString().trim();

        // Checks run in order phone, password, length, SMS code, and only the first failure is
        // shown. The phone uses the exact mobile pattern, which is stricter than getSMSCode's
        // simple check.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort(R.string.please_input_phone_number_true);
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            //请输入登录密码
            ToastUtils.showShort(R.string.please_hint_input_login_pwd);
            return;
        }

        // Allows 6 to 20 characters after trimming. For example, 5 is rejected and 20 is accepted.
        if (newPwd.length() < 6 || newPwd.length() > 20) {
            ToastUtils.showShort(R.string.hint_password_leng);
            return;
        }

        if (TextUtils.isEmpty(smsCode)) {
            //短信验证码不能为空
            ToastUtils.showShort(R.string.please_input_sms_code);
            return;
        }
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("phone", phone);
        map.put("smsCode", smsCode);
        // The password is sent only in the form returned by EncryptUtil.encryptPwd.
        map.put("newPassword", EncryptUtil.encryptPwd(newPwd));

        HttpUtil.sendHttpPost(mContext, Api.RESET_PWD, map, new HttpCallback() {
            @Override
            public void onSuccess(String responseString) {
                BaseBean bean = GsonUtils.fromJson(responseString, BaseBean.class);
                // The screen closes after a success and shows the server's own message. A failure
                // keeps the screen open and shows errorMsg.
                ToastUtils.showShort(bean.message);
                finish();

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }


    /**
     * 获取验证码
     */
    private void getVreifyCode() {
        showLodingDialog();
        // Passes 3 as the code type, the same value getSMSCode sends.
        SmsImgCodeService.imgCode(mContext, 3, new ImgCodeServiceListener() {
            @Override
            public void onSuccess(ImgCodeBean imgCodeBean) {
                imgCodeKey = imgCodeBean.getImgCodeKey();
                imgCodeTime = imgCodeBean.getImgCodeTime();
                // Only a successful fetch updates the key, the time and the shown image. A failure
                // keeps the previous values.
                ImageDisplayUtil.display(mContext, imgCodeBean.getImgCodeUrl(),
                        ivImgCode, R.drawable.img_bg_default_s);

            }

            @Override
            public void onFail(int errorCode) {

            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });


    }

    /**
     * 获取短信验证码
     */
    private void getSMSCode() {
        String phone = cetPhone.getText().toString().trim();
        String imgCode = cetImgCode.getText().toString().trim();

        //验证手机号是否填写正确
        if (!RegexUtils.isMobileSimple(phone)) {
            //您输入的手机号格式不正确
            ToastUtils.showShort(R.string.please_input_phone_number_true);
            return;
        }

        showLodingDialog();
        SmsImgCodeService.smsCode(mContext, phone, 3, imgCodeKey, imgCodeTime, imgCode,
                new SmsCodeServiceListener() {
                    @Override
                    public void onSuccess() {
                        // After a successful send, the SMS field is cleared and focused and the
                        // keyboard opens, so the user can type the new code at once.
                        cetSmsCode.setText("");
                        cetSmsCode.setFocusable(true);
                        cetSmsCode.setFocusableInTouchMode(true);
                        cetSmsCode.requestFocus();

                        // Starts a TimeSmsCode on the SMS button with 60000 and 1000. It is kept
                        // in timeButton so onDestroy can cancel it.
                        timeButton = new TimeSmsCode(tvSmsCode, 60000, 1000);
                        timeButton.start();
                        KeyboardUtils.showSoftInput(cetSmsCode);
                    }

                    @Override
                    public void onFail(int errorCode) {

                    }

                    @Override
                    public void onFinished() {
                        dissmissDialog();
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only cancels when an SMS request has succeeded at least once.
        if (timeButton != null) {
            timeButton.cancel();
        }
    }
}
