/*
 * Sets a TextView's title: with a tag name, IconTextSpan renders the tag in the given color
 * together with the title; otherwise the title is set as plain text.
 */
package com.weldara.frame.util;

import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.weldara.frame.widget.IconTextSpan;

/**
 * 字符串工具类
 */

public class StringUtil {

    /**
     * @param tagBgColor      标签背景
     * @param title;          标题
     * @param tagName;        标签名称
     * @param titleTextView;  需要设置的textView
     */
    public static void setHtmlTitle(String tagBgColor, String title, String tagName,
                                    final TextView titleTextView) {
        if (StringUtils.isEmpty(tagName)) {
            titleTextView.setText(title);
        } else {
            // An empty title becomes one space, so the tagged text is never empty.
            title = StringUtils.isEmpty(title) ? " " : title;
            IconTextSpan iconTextSpan = new IconTextSpan();
            iconTextSpan.setTagTextView( titleTextView, tagName, title, tagBgColor, tagBgColor, 2);
        }
    }
}
