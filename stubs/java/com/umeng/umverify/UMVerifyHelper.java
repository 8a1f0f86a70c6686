// Stand-in for Umeng verify / one-key login (not served here). A sign-in service is not rebuilt:
// plain stand-in. No carrier service is reachable, so checkEnvAvailable() is false and token
// requests report failure to their listeners.
// There is no auth page either, so its listeners and page settings are accepted and unused.

package com.umeng.umverify;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    private UMTokenResultListener tokenResultListener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        tokenResultListener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        tokenResultListener = listener;
    }

    public void setLoggerEnable(boolean enable) {
    }

    /** 没有运营商一键登录服务 */
    public boolean checkEnvAvailable() {
        return false;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        listener.onTokenFailed("", failure());
    }

    public void getLoginToken(Context context, int timeout) {
        tokenResultListener.onTokenFailed(failure());
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    private static String failure() {
        UMTokenRet ret = new UMTokenRet();
        ret.setCode("600024");
        ret.setMsg("no carrier one-key login service");
        return JSON.toJSONString(ret);
    }
}
