/*
 * First registration step after the phone number: shows a six-box SMS code entry fed by an
 * on-screen number keyboard, and lets the user request a new code. receive collects digits into
 * keyNumSb and, at six digits, calls verifySmsCode, whose success opens RegisterInviterActivity
 * with the phone and code. Resending goes through smsCode. A failure code of 1001 opens
 * InputImgCodeFragment, whose inputSuccess callback repeats the request with the image code. The
 * screen closes once a successful LoginEvent arrives, and onDestroy cancels the resend timer.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.callback.SmsCodeServiceListener;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.service.SmsImgCodeService;
import com.weldara.fengniaonewretail.ui.dialog.InputImgCodeFragment;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.data.bean.LibUserInfoBean;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.util.GsonUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.ToastUtil;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.frame.widget.PwdInputMethodView;
import com.weldara.frame.widget.TimeSmsCode;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入短信验证码
 */
public class RegisterSmsActivity extends BaseActivity implements InputImgCodeFragment.InputSuccessCallBack, PwdInputMethodView.InputReceiver {

    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.tv_send_sms_code)
    TextView tvSendSmsCode;
    @BindView(R.id.tv_line_1)
    TextView tvLine1;
    @BindView(R.id.tv_code_1)
    TextView tvCode1;
    @BindView(R.id.tv_line_2)
    TextView tvLine2;
    @BindView(R.id.tv_code_2)
    TextView tvCode2;
    @BindView(R.id.tv_line_3)
    TextView tvLine3;
    @BindView(R.id.tv_code_3)
    TextView tvCode3;
    @BindView(R.id.tv_line_4)
    TextView tvLine4;
    @BindView(R.id.tv_code_4)
    TextView tvCode4;
    @BindView(R.id.tv_line_5)
    TextView tvLine5;
    @BindView(R.id.tv_code_5)
    TextView tvCode5;
    @BindView(R.id.tv_line_6)
    TextView tvLine6;
    @BindView(R.id.tv_code_6)
    TextView tvCode6;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.pimv_keyboard)
    PwdInputMethodView pimvKeyboard;
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * Parallel arrays indexed by digit position: showNum[i] shows the i-th digit and showLine[i]
     * is its underline, both filled from the bound views in initData.
     */
    private TextView[] showNum = new TextView[6];
    private TextView[] showLine = new TextView[6];
    /**
     * Digits typed so far; its length is the index of the next empty box and never exceeds
     * showNum.length.
     */
    private StringBuffer keyNumSb;

    private String phoneUser;
    private TimeSmsCode timeSmsCode;

    private Spanned spannedHintSms;

    private InputImgCodeFragment inputImgCodeFragment;
    /**
     * Image-code values sent when the resend button is tapped; they start empty and nothing in
     * this class assigns them.
     */
    private String imgCodeKey = "";
    private String imgCodeTime = "";
    private String imgCode = "";


    @Override
    protected int getLayoutID() {
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.setStatusBarLightMode(this, true);
        return R.layout.activity_register_sms;
    }

    @Override
    protected void init() {
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.lib_white));
        BarUtils.addMarginTopEqualStatusBarHeight(llProgress);
        // Hides the layout_hide part of the keyboard view.
        RelativeLayout layoutHide = pimvKeyboard.findViewById(R.id.layout_hide);
        layoutHide.setVisibility(View.GONE);
        phoneUser = getIntent().getStringExtra("key_phone");
        // A missing key_phone extra becomes an empty string, so the hint and the requests never
        // receive null.
        phoneUser = StringUtils.null2Length0(phoneUser);
        initData();
    }


    private void initData() {
        keyNumSb = new StringBuffer();
        showNum[0] = tvCode1;
        showNum[1] = tvCode2;
        showNum[2] = tvCode3;
        showNum[3] = tvCode4;
        showNum[4] = tvCode5;
        showNum[5] = tvCode6;
        showLine[0] = tvLine1;
        showLine[1] = tvLine2;
        showLine[2] = tvLine3;
        showLine[3] = tvLine4;
        showLine[4] = tvLine5;
        showLine[5] = tvLine6;
        // Builds the hint by wrapping the phone in a font tag and passing the box count (6) as the
        // second format argument, then renders the result as HTML.
        spannedHintSms = Html.fromHtml(getString(R.string.we_have_sent_sms_code_to_mobile_s, String.format("<font color = '#F73B3C'>%1$s</font>", phoneUser), showNum.length));
        tvSendSmsCode.setText(spannedHintSms);
        // The resend timer gets colors for its clickable and non-clickable states plus its two
        // labels, and starts as soon as the screen opens.
        timeSmsCode = new TimeSmsCode(tvAgain);
        timeSmsCode.setClickableTxtColorId(ColorUtils.getColor(R.color.colorAccent));
        timeSmsCode.setClickableNoTxtColorId(ColorUtils.getColor(R.color.lib_gray_3));
        timeSmsCode.setStartStr(getString(R.string.send_again));
        timeSmsCode.setSendingStr(getString(R.string.send_again_s));
        timeSmsCode.start();
    }


    @Override
    protected void setListeners() {
        pimvKeyboard.setInputReceiver(this);
    }


    @OnClick({R.id.tv_back, R.id.tv_send_sms_code, R.id.tv_again})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back://返回按钮
                finish();
                break;
            case R.id.tv_send_sms_code:
                break;
            case R.id.tv_again://重新获取短信验证码
                // Scene 1 is the registration scene; the image-code arguments are the empty
                // fields, so a resend from this button carries no image code.
                smsCode(phoneUser, 1, imgCodeKey, imgCodeTime, imgCode);
                break;
        }
    }

    /**
     * 获取短信验证码
     *
     * @param scene   scene=1 注册
     * @param imgCode 图形验证码
     */
    private void smsCode(String phone, int scene, String imgCodeKey, String imgCodeTime, String imgCode) {
        showLodingDialog();
        SmsImgCodeService.smsCode(mContext, phone, scene, imgCodeKey, imgCodeTime, imgCode, new SmsCodeServiceListener() {
            @Override
            public void onSuccess() {
                tvSendSmsCode.setText(spannedHintSms);
                // A fresh TimeSmsCode with the same settings as in initData is started for the
                // newly sent code.
                timeSmsCode = new TimeSmsCode(tvAgain);
                timeSmsCode.setClickableTxtColorId(ColorUtils.getColor(R.color.colorAccent));
                timeSmsCode.setClickableNoTxtColorId(ColorUtils.getColor(R.color.lib_gray_3));
                timeSmsCode.setStartStr(getString(R.string.send_again));
                timeSmsCode.setSendingStr(getString(R.string.send_again_s));
                timeSmsCode.start();
            }

            @Override
            public void onFail(int errorCode) {
                // Only failure code 1001 opens the image-code dialog; other codes do nothing here
                // beyond what onFinished does.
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

    /**
     * 展示图片验证码
     *
     * @param phone 手机号
     */
    private void showImgCode(String phone) {
        // The dialog is created once and reused; its arguments are replaced on each call so that
        // the phone and scene are current.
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
     * 获取图片验证码并发起短信验证码
     *
     * @param imgCodeKey      图形验证码标识
     * @param imgCodeTime     图形验证码时间
     * @param imgCode         图形验证码
     */
    @Override
    public void inputSuccess(String imgCodeKey, String imgCodeTime, String imgCode) {
        // Passes the dialog's values straight through rather than the stored image-code fields.
        smsCode(phoneUser, 1, imgCodeKey, imgCodeTime, imgCode);
    }

    @Override
    public void receive(String num) {
        // "-1" from the keyboard means delete: the last filled box is cleared, its underline
        // returns to the line color, and the last char is removed; with nothing typed it is
        // ignored.
        if ("-1".equals(num)) {//删除
            if (keyNumSb.length() > 0) {
                showNum[keyNumSb.length() - 1].setText("");
                showLine[keyNumSb.length() - 1].setBackgroundColor(ColorUtils.getColor(R.color.lib_line));
                this.keyNumSb = this.keyNumSb.deleteCharAt(keyNumSb.length() - 1);
            }
        } else {//数字
            // A seventh digit returns early, so nothing is redrawn or verified again while six are
            // held.
            if (keyNumSb.length() < showNum.length) {
                keyNumSb.append(num);
            } else {
                return;
            }

            // Redraws every filled box; for example, after typing 4 then 7, boxes 0 and 1 show "4"
            // and "7" with the gray underline.
            for (int i = 0, length = keyNumSb.length(); i < length; i++) {
                showNum[i].setText(String.valueOf(keyNumSb.charAt(i)));
                showLine[i].setBackgroundColor(ColorUtils.getColor(R.color.lib_gray_3));
            }

            // Verification starts exactly when the sixth digit arrives, so deleting and retyping
            // the last digit sends the code again.
            if (keyNumSb.length() == showNum.length) {
                verifySmsCode(phoneUser, 1, keyNumSb.toString());
            }
        }
    }

    /**
     * 验证短信验证码
     *
     * @param smsCode 短信验证码
     * @param scene   scene=1 注册
     */
    private void verifySmsCode(String phone, int scene, String smsCode) {
        showLodingDialog();
        SmsImgCodeService.verifySmsCode(mContext, phone, scene, smsCode, new SmsCodeServiceListener() {
            @Override
            public void onSuccess() {
                // Hands key_phone and sms_code to RegisterInviterActivity, which reads them in
                // init and sends them with the password; this screen is not finished here.
                Bundle bundle = new Bundle();
                bundle.putString("key_phone", phone);
                bundle.putString("sms_code", smsCode);
                start(RegisterInviterActivity.class, bundle);
            }

            @Override
            public void onFail(int errorCode) {
            }

            @Override
            public void onFail(int errorCode, String error) {
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    /**
     * 注册接口
     */
    private void register(String captcha) {
        showLodingDialog();
        showLodingDialog();
        // Posts a scene "1" registration with inviter_id "0"; the user object is read from the
        // response's result member, stored with its token, and the inviter screen is opened with
        // the same phone and code before this one finishes. A missing result makes getJSONObject
        // throw, and the exception is caught and printed.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("captcha", captcha);
        params.put("client", "Android");
        params.put("scene", "1");
        params.put("inviter_id", "0");
        params.put("phone", phoneUser);
        HttpUtil.sendHttpPost(mContext, Api.USER_REGISTER, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                dissmissDialog();
                try {
                    JSONObject response = new JSONObject(result);
                    ToastUtil.showShort(response.optString("message"));
                    JSONObject jsonObject = response.getJSONObject("result");
                    if (jsonObject != null) {
                        LibUserInfoBean userInfoBean = GsonUtil.jsonToBean(jsonObject.toString(), LibUserInfoBean.class);
                        MemberUtils.saveUserInfo(userInfoBean);
                        MemberUtils.saveLoginToken(userInfoBean.getToken());
                        Bundle bundle = new Bundle();
                        bundle.putString("key_phone", phoneUser);
                        bundle.putString("sms_code", captcha);
                        start(RegisterInviterActivity.class, bundle);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
                dissmissDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudLoginEvent(LoginEvent event) {
        // RegisterInviterActivity posts LoginEvent(true) after a successful registration, which
        // closes this screen as well.
        if (event.isSuccess) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the timer.
        if (timeSmsCode != null) {
            timeSmsCode.cancel();
        }
    }

    @Override
    public boolean isUserEventBus() {
        // Returns true, unlike RegisterInviterActivity, matching the @Subscribe handler above.
        return true;
    }
}
