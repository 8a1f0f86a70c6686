/*
 * Sets up app-wide services once per process: the utilcode helpers, the OkGo HTTP client, and
 * Umeng analytics and push, using the app key, channel and message secret read from the manifest
 * meta-data. Push message and notification-click handlers are attached before registration, and
 * ConfigDataService is started only once registration succeeds.
 */
package com.weldara.fengniaonewretail;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.weldara.fengniaonewretail.service.ConfigDataService;
import com.weldara.fengniaonewretail.upush.UMessageHandler;
import com.weldara.fengniaonewretail.upush.UNotificationClickHandler;

/**
 * 应用入口：初始化工具类、网络请求和友盟推送
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the MetaDataUtils reads below, which rely on the application registered
        // here.
        Utils.init(this);
        OkGo.getInstance().init(this);
        String umKey = MetaDataUtils.getMetaDataInApp("UMENG_APPKEY");
        String channel = MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
        UMConfigure.init(this, umKey, channel, UMConfigure.DEVICE_TYPE_PHONE, MetaDataUtils.getMetaDataInApp("UMENG_MESSAGE_SECRET"));
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new UMessageHandler());
        pushAgent.setNotificationClickHandler(new UNotificationClickHandler());
        // The device token is not passed on; on failure the two error strings are only logged, and
        // ConfigDataService is not started.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                startService(new Intent(App.this, ConfigDataService.class));
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.e("register failed: " + s + " " + s1);
            }
        });
    }
}
