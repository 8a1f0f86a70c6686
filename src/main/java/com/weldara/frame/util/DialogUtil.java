/*
 * Builds a two-button AlertDialog and shows it at once. The short overload fills in the platform's
 * localized OK and Cancel labels and delegates to the full one.
 */
package com.weldara.frame.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 对话框工具
 */
public class DialogUtil {

    /**
     * 两个按钮（系统的“确定”/“取消”）：确定执行 onOk，取消只关闭
     */
    public static void showDialog2Btn(Activity activity, String title, String msg, DialogInterface.OnClickListener onOk) {
        showDialog2Btn(activity, title, msg, activity.getString(android.R.string.ok),
                activity.getString(android.R.string.cancel), onOk);
    }

    public static void showDialog2Btn(Activity activity, String title, String msg, String okText,
                                      String cancelText, DialogInterface.OnClickListener onOk) {
        // Cancel has a null listener, so it only dismisses. show() attaches a window to the
        // activity, so call this on the main thread while the activity is running.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okText, onOk)
                .setNegativeButton(cancelText, null)
                .show();
    }
}
