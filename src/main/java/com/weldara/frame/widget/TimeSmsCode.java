/*
 * Countdown that disables a TextView and shows the remaining seconds on each tick, then re-enables
 * it with the restart text when it finishes. Colours and texts are read on every tick, so setters
 * take effect from the next one. The defaults are 60 seconds with a 1-second tick.
 */
package com.weldara.frame.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.weldara.frame.R;

/**
 * 短信验证码重发倒计时：计时中 TextView 不可点并显示剩余秒数，结束后恢复可点
 */
public class TimeSmsCode extends CountDownTimer {

    private final TextView textView;
    private int clickableTxtColor;
    private int clickableNoTxtColor;
    private String startStr;
    /**
     * 计时中的文字，格式参数为剩余秒数
     */
    private String sendingStr;

    public TimeSmsCode(TextView textView) {
        this(textView, 60000, 1000);
    }

    public TimeSmsCode(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        clickableTxtColor = textView.getCurrentTextColor();
        // Both colours start as the view's current colour, so without the setters the colour does
        // not change.
        clickableNoTxtColor = clickableTxtColor;
        startStr = textView.getContext().getString(R.string.frame_sms_code_again);
        sendingStr = textView.getContext().getString(R.string.frame_sms_code_countdown);
    }

    /**
     * @param color 可点击时的文字颜色值（非资源 id）
     */
    public void setClickableTxtColorId(int color) {
        clickableTxtColor = color;
    }

    /**
     * @param color 计时中的文字颜色值（非资源 id）
     */
    public void setClickableNoTxtColorId(int color) {
        clickableNoTxtColor = color;
    }

    public void setStartStr(String startStr) {
        this.startStr = startStr;
    }

    public void setSendingStr(String sendingStr) {
        this.sendingStr = sendingStr;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setTextColor(clickableNoTxtColor);
        // Rounds up: 59400 ms remaining shows 60, and 1 ms shows 1. sendingStr must take one
        // integer argument, such as %d.
        textView.setText(String.format(sendingStr, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setTextColor(clickableTxtColor);
        // startStr defaults to the frame_sms_code_again string resource.
        textView.setText(startStr);
    }
}
