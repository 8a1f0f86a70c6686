/*
 * Handles incoming push messages: both notification and custom messages are logged and checked for
 * a forced-logout signal, and custom messages can also switch the shared LibAppConfig.IS_DEBUG
 * flag. A signId of 3001 received while the app is in the foreground becomes message 10000 on the
 * handler. The handler's handleMessage then shows a one-button dialog over the current top
 * activity, and confirming it starts MainActivity. Notification messages are afterwards passed to
 * the superclass for its default handling.
 */
package com.weldara.fengniaonewretail.upush;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.ui.activity.MainActivity;
import com.weldara.frame.constants.LibAppConfig;
import com.weldara.frame.dialog.DialogFactory;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * UM 消息处理
 */
public class UMessageHandler extends UmengMessageHandler {


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other what value is ignored.
            if (msg.what == 10000) {
                showLoginOutDialog(ActivityUtils.getTopActivity());
            }
        }
    };

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        LogUtils.i("custom====" + uMessage.custom);
        LogUtils.i("extra====" + uMessage.extra);
        loginOut(uMessage);
        super.dealWithNotificationMessage(context, uMessage);
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
        LogUtils.i(this, "dealWithCustomMessage====" + uMessage.custom);
        loginOut(uMessage);
        if(uMessage != null && uMessage.extra != null){
            String is_debug = uMessage.extra.get("is_debug");
            // Only the exact strings "0" and "1" change the flag; a missing key or any other value
            // leaves it as it was.
            if("0".equals(is_debug)){
                LibAppConfig.IS_DEBUG = false;
            } else if("1".equals(is_debug)){
                LibAppConfig.IS_DEBUG = true;
            }
        }
    }


    private void loginOut(UMessage uMessage){
        try {
            // A missing extra map, a missing signId or non-numeric text throws here and ends in
            // the catch below, so such messages are only logged.
            int signId = Integer.valueOf(uMessage.extra.get("signId"));
            // 3001: 账号在其他设备登录
            if (3001 == signId && AppUtils.isAppForeground()) {
                // The dialog is not shown from here but from the handler, so it runs on the thread
                // whose looper the handler was bound to when this object was created.
                handler.sendEmptyMessage(10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    private void showLoginOutDialog(Activity activity) {

        DialogFactory.showDialog1Btn(activity,
                activity.getString(R.string.lib_warm_prompt),
                activity.getString(R.string.lib_login_into_another_device),
                activity.getString(R.string.lib_i_know_the),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtils.startActivity(new Bundle(), MainActivity.class);
                    }
                });

    }

}
