/*
 * Registration entry screen: it prefills and checks a phone number, requests a registration SMS
 * code and, once the request succeeds, opens RegisterSmsActivity with that number. When the SMS
 * service fails with code 1001, an InputImgCodeFragment dialog asks for an image code, and its
 * success callback leads to the same next screen. The screen also opens the agreement page in
 * BrowserActivity, and it closes itself when a successful LoginEvent arrives on the main thread.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.callback.SmsCodeServiceListener;
import com.weldara.fengniaonewretail.constants.H5;
import com.weldara.fengniaonewretail.service.SmsImgCodeService;
import com.weldara.fengniaonewretail.ui.dialog.InputImgCodeFragment;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.util.ToastUtil;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.frame.widget.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册：输入手机号，发送注册短信验证码后进入 RegisterSmsActivity
 */
public class RegisterActivity extends BaseActivity implements InputImgCodeFragment.InputSuccessCallBack {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    private InputImgCodeFragment inputImgCodeFragment;

    @Override
    protected int getLayoutID() {
        BarUtils.setStatusBarVisibility(this, true);
        // Light mode gives dark status bar content, which suits the white bar colour set in init.
        BarUtils.setStatusBarLightMode(this, true);
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.lib_white));
        // Pushes the close button down by the status bar height so that it is not drawn under the
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(ivClose);
        String phone = getIntent().getStringExtra("key_phone");
        // An absent or empty key_phone extra leaves the field blank. Otherwise the cursor is moved
        // to the end of the prefilled number.
        if (!StringUtils.isEmpty(phone)) {
            cetPhone.setText(phone);
            cetPhone.setSelection(phone.length());
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_sms_code, R.id.tv_agreement, R.id.tv_login})
    public void onViewClicked(View view) {
        // Drops a click that WidgetHelp reports as coming too soon after the previous one.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // The close icon and the login link both just finish this screen.
            case R.id.iv_close:
            case R.id.tv_login:
                finish();
                break;
            case R.id.tv_sms_code:
                String phone = cetPhone.getText().toString().trim();
                // Only the simple mobile-number pattern is checked. An empty or malformed number
                // shows a toast and sends nothing.
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtil.showShort(R.string.please_input_phone_number_true);
                    return;
                }
                smsCode(phone);
                break;
            case R.id.tv_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("url", H5.AGREEMENT);
                start(BrowserActivity.class, bundle);
                break;
        }
    }

    /**
     * 发送注册短信验证码（type=1），需要图形验证码时（1001）弹出 InputImgCodeFragment
     */
    private void smsCode(String phone) {
        showLodingDialog();
        // Type 1 is the registration scene, matching the key_scene value of 1 that showImgCode
        // passes to the dialog.
        SmsImgCodeService.smsCode(mContext, phone, 1, "", "", "", new SmsCodeServiceListener() {
            @Override
            public void onSuccess() {
                toRegisterSms();
            }

            @Override
            public void onFail(int errorCode) {
                // Only 1001 leads anywhere. Any other failure code gets no handling in this
                // listener beyond onFinished closing the loading dialog.
                if (errorCode == 1001) {
                    showImgCode(phone);
                }
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    private void showImgCode(String phone) {
        // The dialog instance is created once and reused, while its arguments are replaced on
        // every show so that it carries the latest phone number.
        if (inputImgCodeFragment == null) {
            inputImgCodeFragment = new InputImgCodeFragment();
            inputImgCodeFragment.setInputSuccessCallBack(this);
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_phone", phone);
        bundle.putInt("key_scene", 1);
        inputImgCodeFragment.setArguments(bundle);
        inputImgCodeFragment.show(getSupportFragmentManager(), "input");
    }

    /**
     * InputImgCodeFragment 已带图形验证码发送成功短信
     */
    @Override
    public void inputSuccess(String imgCodeKey, String imgCodeTime, String imgCode) {
        toRegisterSms();
    }

    private void toRegisterSms() {
        Bundle bundle = new Bundle();
        // The number is read from the field again rather than taken from the checked argument, so
        // it is whatever the field holds at this moment.
        bundle.putString("key_phone", cetPhone.getText().toString().trim());
        start(RegisterSmsActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Only a successful login closes this screen; a failed one leaves it open.
        if (event.isSuccess) {
            finish();
        }
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }
}
