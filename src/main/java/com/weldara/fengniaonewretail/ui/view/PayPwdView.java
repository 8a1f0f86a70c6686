/*
 * Draws a six-cell bordered box with one dot per entered digit, keeping the digits in a
 * StringBuilder. PwdInputMethodView pushes keys into receive, which edits the buffer, redraws and
 * reports the whole password once six digits are present.
 */
package com.weldara.fengniaonewretail.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.weldara.frame.widget.PwdInputMethodView;

/**
 * 6位支付密码输入框，接收 PwdInputMethodView 的按键，输满6位回调 InputCallBack
 */
public class PayPwdView extends View implements PwdInputMethodView.InputReceiver {
    private static final int PWD_LENGTH = 6;

    private StringBuilder pwd = new StringBuilder();
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack inputCallBack;

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.LTGRAY);
        dotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a view 600 px wide and 100 px tall gives 100 px cells, dividers at x = 100 to
        // 500, and the third dot centred at (250, 50) with radius 12.5.
        float cell = (float) getWidth() / PWD_LENGTH;
        float centerY = getHeight() / 2f;
        // Inset by 1 px so that the 2 px stroke, which is centred on the edge, stays inside the
        // view.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, borderPaint);
        for (int i = 1; i < PWD_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, getHeight(), borderPaint);
        }
        for (int i = 0; i < pwd.length(); i++) {
            canvas.drawCircle(cell * i + cell / 2, centerY, getHeight() / 8f, dotPaint);
        }
    }

    /**
     * @param num "0"-"9"，"-1" 为删除
     */
    @Override
    public void receive(String num) {
        if ("-1".equals(num)) {
            // A delete on an empty buffer changes nothing but still triggers a redraw.
            if (pwd.length() > 0) {
                pwd.deleteCharAt(pwd.length() - 1);
            }
        } else if (pwd.length() < PWD_LENGTH) {
            pwd.append(num);
        } else {
            // A key that arrives when six digits are already held is dropped, with no redraw and
            // no second callback.
            return;
        }
        invalidate();
        // The buffer is never cleared here, so deleting one digit and typing another reports the
        // password again.
        if (pwd.length() == PWD_LENGTH && inputCallBack != null) {
            inputCallBack.onInputFinish(pwd.toString());
        }
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public interface InputCallBack {
        void onInputFinish(String psd);
    }
}
