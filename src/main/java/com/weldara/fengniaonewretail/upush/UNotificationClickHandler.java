/*
 * Handles taps on push notifications: the launch, URL and activity actions keep the superclass
 * behaviour, while custom actions jump to a sign/mark target built from the message's extra map.
 */
package com.weldara.fengniaonewretail.upush;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * UM 推送点击动作处理
 */
public class UNotificationClickHandler extends UmengNotificationClickHandler {
    @Override
    public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        super.openUrl(context, msg);
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        super.openActivity(context, msg);
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        LogUtils.i(this, msg.extra);
        Map<String, String> extra = msg.extra;

        // These keys use underscores (sign_id), unlike the signId key read in UMessageHandler;
        // absent keys reach goSignMark as null, and its fourth argument is always an empty string.
        String signId = extra.get("sign_id");
        String markId = extra.get("mark_id");
        String detailUrl = extra.get("detail_url");

        SignMarkJumpHelper.goSignMark(signId, markId, detailUrl, "");


    }
}
