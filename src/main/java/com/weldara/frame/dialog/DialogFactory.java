/*
 * Builds and shows a one-button AlertDialog in a single call; the button runs the listener, and
 * the dialog then closes as AlertDialog does after a button press.
 */
package com.weldara.frame.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 对话框工厂
 */
public class DialogFactory {

    /**
     * 单按钮对话框，点击按钮执行 listener 并关闭
     */
    public static void showDialog1Btn(Activity activity, String title, String msg, String btnText,
                                      DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(btnText, listener)
                .show();
    }
}
