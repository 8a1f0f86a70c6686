// Stand-in for Umeng push 6.0.1 (see UHandler). It plays the push channel: register() hands out a
// device token kept for this install; messages reach the app through getMessageHandler() and
// getNotificationClickHandler(), as the SDK's services deliver them.

package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final SharedPreferences sp;
    private UHandler messageHandler;
    private UHandler notificationClickHandler;

    private PushAgent(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (!sp.contains("deviceToken")) {
            sp.edit().putString("deviceToken", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        callback.onSuccess(getRegistrationId());
    }

    public String getRegistrationId() {
        return sp.getString("deviceToken", "");
    }

    public void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    public UHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UHandler handler) {
        notificationClickHandler = handler;
    }

    public UHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
