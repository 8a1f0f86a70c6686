/*
 * Runs a one-tap phone-number login through the Umeng verify SDK, and falls back to LoginActivity
 * when the SDK path is unavailable or fails. init() sets up the helper and pre-fetches. A good
 * pre-fetch posts message 10000, which sets up the auth page and asks for a token. A failed one
 * posts 999, which closes the activity after two seconds. The token from mTokenListener goes to
 * goLogin, whose returned login token goes to getZBAuth, and that reply chooses the invite-code
 * page or the live main screen. umVerifyHelper is shared by every step and is only set once the
 * app key check passes.
 */
package com.weldara.user_lib.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.constants.LibAppConfig;
import com.weldara.frame.data.bean.LibUserInfoBean;
import com.weldara.frame.util.GsonUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.ToastUtil;
import com.weldara.user_lib.R;
import com.weldara.user_lib.base.BaseActivity;
import com.weldara.user_lib.constants.Api;
import com.weldara.user_lib.constants.H5;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginActivity extends BaseActivity {
    /**
     * Stays null when no app key is registered; in that case no listener or handler message that
     * uses it is ever reached.
     */
    private UMVerifyHelper umVerifyHelper;
    /**
     * Written only in mTokenListener.onTokenSuccess, just before goLogin is called with it.
     */
    private String token = "";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_one_key_login;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }


    @Override
    protected void init() {
        initOneKey();
    }

    /**
     * With an empty app key it shows a debug toast and returns, leaving this activity on its own
     * layout. Otherwise the secret, listeners and logging are all set before the pre-fetch that
     * eventually leads to the auth page.
     */
    private void initOneKey() {
        if(TextUtils.isEmpty(UMUtils.getAppkey(mContext))){
            ToastUtil.showShortDebug("您还未注册Appkey");
            return;
        }
        // mTokenListener is a field initializer, so it already exists when init() runs and can be
        // handed to the SDK here.
        umVerifyHelper = UMVerifyHelper.getInstance(this, mTokenListener);
        //设置相关信息
        // 填入申请到的secret
        umVerifyHelper.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SECRET");
        umVerifyHelper.setAuthListener(mTokenListener);
        //设置日志打印开关
        umVerifyHelper.setLoggerEnable(LibAppConfig.IS_DEBUG);
        //环境检查函数 （对sdk支持的情况进行判断）
        if (!umVerifyHelper.checkEnvAvailable()) {
            // An unusable environment sends the user straight to LoginActivity and closes this
            // one.
            start(LoginActivity.class);
            finish();
            return;
        }
        //设置页面点击事件
        umVerifyHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                LogUtils.i( "code==" + code + ";;;jsonObject==" + jsonObj);
                switch (code) {
                    case "700000":
                        finish();
                        break;
                    case "700001":
                        break;
                    case "700002":
                        ToastUtil.showShortDebug("登录");
                        break;
                    case "700003":
                        break;
                    case "700004":
                        break;
                    default:
                        break;
                }
            }
        });
        //加速拉起授权页，5000是超时时间，以毫秒为单位
        umVerifyHelper.accelerateLoginPage(5000, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String vendor) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(10000);
                    }
                });
            }
            @Override
            public void onTokenFailed(final String vendor, final String ret) {
                //预取号失败
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessageDelayed(999, 2000);
                    }
                });
            }
        });

    }

    /**
     * Created without an explicit Looper while the activity is built on the main thread, so
     * messages are handled there. 10000 sets up the auth page before requesting the token with a
     * 5000 ms timeout; 999 finishes the activity; other values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10000:
                    configLoginTokenPort();
                    umVerifyHelper.getLoginToken(mContext, 5000);
                    break;
                case 999:
                    finish();
                    break;
            }
        }
    };

    // 自定义UMTokenResultListener
    private UMTokenResultListener mTokenListener = new UMTokenResultListener() {

        @Override
        public void onTokenSuccess(final String ret) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UMTokenRet tokenRet = null;
                    try {
                        tokenRet = JSON.parseObject(ret, UMTokenRet.class);
                        LogUtils.e("-----" + (tokenRet == null ? null : tokenRet.getCode()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (tokenRet != null) {
                        if (!"600001".equals(tokenRet.getCode())) {
                            token = tokenRet.getToken();
                            goLogin(token);
                        }


                    }
                }
            });
        }

        // 自定义错误信息监听
        @Override
        public void onTokenFailed(final String ret) {
            // Any token failure hides the SDK loading, closes the auth page and falls back to
            // LoginActivity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    umVerifyHelper.hideLoginLoading();
                    umVerifyHelper.quitLoginPage();
                    start(LoginActivity.class);
                    finish();
                }
            });
        }
    };

    /**
     * Posts the SDK token as phoneToken with scene "3". On success the "result" object becomes a
     * LibUserInfoBean, and getZBAuth is called with its token and isRegister before that bean and
     * token are saved. On a server failure the message is toasted and the loading hidden so the
     * user can try again; onFinished calls dissmissDialog.
     */
    private void goLogin(final String token) {
        LogUtils.e("+++");
        HashMap<String, String> params = new HashMap<>(16);
        params.put("scene", "3");
        params.put("phoneToken", token);
        HttpUtil.sendHttpPost(this, Api.USER_LOGIN, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // If "result" is missing, getJSONObject throws. The exception is printed and the
                    // page's loading hidden, so the user can tap login again.
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("result");
                    if (jsonObject != null) {
                        LibUserInfoBean libUserInfoBean = GsonUtil.jsonToBean(jsonObject.toString(),LibUserInfoBean.class);
                        getZBAuth(libUserInfoBean.getToken(), libUserInfoBean.getIsRegister());
                        MemberUtils.saveUserInfo(libUserInfoBean);
                        MemberUtils.saveLoginToken(libUserInfoBean.getToken());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    umVerifyHelper.hideLoginLoading();
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                ToastUtils.showShort(errMsg);
                umVerifyHelper.hideLoginLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dissmissDialog();
            }
        });
    }

    /**
     * 获取直播token
     *
     * @param token
     * @param register 是否新用户
     */
    private void getZBAuth(final String token, final int register) {
        // Posts the login token under "key" and reads data.token, storing it on the cached user
        // info and via saveLiveToken. register == 1 opens InviteCodeActivity; any other value, 0
        // included, goes to jump2LiveMain. Both branches finish this activity.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("key", token);
        LogUtils.e("token" + " - ");
        HttpUtil.sendHttpPost(this, Api.ZB_AUTH, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A reply without "data" throws JSONException, which is only printed, so no
                    // navigation happens and the activity stays open.
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                    if (jsonObject != null) {
                        String zbToken = jsonObject.optString("token");
                        //保存直播token
                        MemberUtils.getUserInfo().setLiveToken(zbToken);
                        MemberUtils.saveLiveToken(zbToken);
                        if (register == 1) {
                            //跳转到填写邀请码页面
                            start(InviteCodeActivity.class);
                            finish();

                        } else {
                            //跳转到首页并登陆直播
                            MemberUtils.jump2LiveMain();
                            finish();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failure toasts the message and dismisses the dialog, leaving the auth page up;
            // onFinished also hides the SDK loading.
            @Override
            public void onFail(int errorCode, String errMsg) {
                ToastUtils.showShort(errMsg);
                dissmissDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                umVerifyHelper.hideLoginLoading();
            }
        });

    }

    private void initDynamicView() {
    }

    /**
     * Removes earlier custom views first, so a repeated call replaces them instead of stacking. It
     * then adds the extra-login layout and styles the page.
     */
    private void configLoginTokenPort() {
        //清空所有自定义View
        umVerifyHelper.removeAuthRegisterXmlConfig();
        umVerifyHelper.removeAuthRegisterViewConfig();
        //自定义切换按钮
        umVerifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_one_key_other_login, new UMAbstractPnsViewDelegate() {//根据提示设置id,实现控件的点击
                    @Override
                    public void onViewCreated(View view) {
                        // tv_code_user leaves the auth page for LoginActivity and finishes this
                        // activity.
                        view.findViewById(R.id.tv_code_user).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                umVerifyHelper.quitLoginPage();
                                start(LoginActivity.class);
                                finish();
                            }
                        });
                        view.findViewById(R.id.tv_wechat_user).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                }).build()

        );
        // On API 26 only, the page takes the orientation of the activity behind it instead of
        // requesting one; every other level locks to sensor portrait.
        int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ?
                ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // The button background, logo, page background and animations are named by resource name
        // strings, not R ids. The checkbox, account switch and navigation bar are hidden.
        umVerifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                //协议地址setAppPrivacyOne
                .setAppPrivacyOne("《方寸云播用户协议》", H5.AGREEMENT)
                .setAppPrivacyTwo("《用户隐私协议", H5.PRV)
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setLogBtnBackgroundPath("shape_ff000000_radius_22")
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                .setSwitchAccHidden(true)
                .setNavHidden(true)
                .setLogBtnTextColor(Color.parseColor("#FBC491"))
                .setAppPrivacyColor(Color.parseColor("#666666"), Color.parseColor("#FBC491"))
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setLightColor(true)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("ic_logo_round")
                .setPageBackgroundPath("bg_login")
                .setScreenOrientation(screenOrientation)
                .create());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages, so a delayed 999 or a queued 10000 cannot act after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
