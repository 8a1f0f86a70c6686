/*
 * Registers the device's push registration ID with the app server. The one-argument
 * pushRegistration fetches the ID from PushAgent and the saved tag set from preferences, then
 * calls the three-argument form. That form posts the ID, the member login token and any tags to
 * Api.PUSH_REGIST, and remembers the ID locally once the server accepts it.
 */
package com.weldara.fengniaonewretail.upush;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.SPUtil;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * 推送服务类
 */
public class UPushService {
    /**
     * 获取推送ID
     */
    public static String getRegistrationId(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        return mPushAgent.getRegistrationId();
    }

    /**
     * push注册
     */
    public static void pushRegistration(final Context context) {
        final String registId = getRegistrationId(context);
        Set<String> tagsSet = null;
        try {
            // If reading the saved tags fails, tagsSet stays null and registration still goes
            // ahead without tags.
            tagsSet = SPUtil.getStringSet("push_tag");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());

        }
        pushRegistration(context, registId, tagsSet);
    }

    /**
     * push注册
     */
    public static void pushRegistration(Context context, final String registId, Set<String> tagsSet) {

        HashMap<String, String> params = new HashMap<>(16);
        params.put("upushRegistrationId", registId);
        params.put("loginToken", MemberUtils.getToken());
        if (tagsSet != null) {
            // Tags are sent as a JSON array string, e.g. a set of vip and new becomes
            // ["vip","new"] in the set's iteration order; with null tags the key is left out.
            params.put("upushTags", GsonUtils.toJson(new ArrayList<>(tagsSet)));
        }
        HttpUtil.sendHttpPost(context, Api.PUSH_REGIST, params, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // The ID is stored under push_regid only after a successful response; a failure is
                // just logged and nothing retries it.
                SPUtils.getInstance().put("push_regid", registId);
                LogUtils.i(this, json);
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.i(msg);
            }

        });
    }

    public static void saveTag(final Context appContext, Set<String> tagsSet) {
    }

    public static void saveAlias(Context appContext, String alias) {
    }


}
