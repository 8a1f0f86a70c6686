/*
 * Builds a plain-text ACTION_SEND intent from a title, content and link. It limits the intent to
 * the channel's app when one is mapped and opens it through the system chooser.
 */
package com.weldara.frame.service;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.weldara.frame.constants.LibConstants;
import com.weldara.frame.data.event.ShareResultEvent;
import com.weldara.frame.util.EventBusUtil;

/**
 * 分享：以系统 ACTION_SEND（文本）发给渠道对应的应用（微信 com.tencent.mm，QQ/QQ空间 com.tencent.mobileqq，
 * 微博 com.sina.weibo），交出后发送 ShareResultEvent(true)
 */
public class ShareService {

    /**
     * 无链接时分享图片地址
     */
    public static void shareImage(Activity activity, LibConstants.Type type, String title, String content, String imageUrl) {
        shareImage(activity, type, title, content, imageUrl, null);
    }

    /**
     * @param title    标题（主题）
     * @param content  描述，与链接一起作为正文
     * @param imageUrl 图片地址，url 为空时作为链接
     * @param url      链接
     */
    public static void shareImage(Activity activity, LibConstants.Type type, String title, String content, String imageUrl, String url) {
        // The link falls back to imageUrl, and the body is the content, the link, or both joined
        // by a newline. For example, content "hi" with an empty url and imageUrl "a.png" gives
        // "hi\na.png".
        String link = StringUtils.isEmpty(url) ? imageUrl : url;
        String text = StringUtils.isEmpty(link) ? content
                : StringUtils.isEmpty(content) ? link : content + "\n" + link;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Channels with no mapping get a null package, which leaves the intent open to any app
        // that accepts text.
        intent.setPackage(targetPackage(type));
        activity.startActivity(Intent.createChooser(intent, title));
        // The event is posted right after the chooser starts, without waiting for the user to pick
        // an app or send.
        EventBusUtil.post(new ShareResultEvent(true));
    }

    private static String targetPackage(LibConstants.Type type) {
        switch (type) {
            case WXMOMENT:
            case WEIXIN:
                return "com.tencent.mm";
            case QZONE:
            case QQ:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }
}
