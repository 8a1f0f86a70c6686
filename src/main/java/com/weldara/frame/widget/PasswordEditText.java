/*
 * Password field with an eye icon as its right compound drawable; tapping the icon area toggles
 * between masked and plain text. setVisible switches the transformation method and the icon
 * together. The constructor calls it with false, so the field starts masked.
 */
package com.weldara.frame.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.weldara.frame.R;

/**
 * 密码输入框，右侧眼睛图标切换明文/密文显示（默认密文）
 */
public class PasswordEditText extends AppCompatEditText {

    private final Drawable showIcon;
    private final Drawable hideIcon;
    private boolean visible;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        showIcon = ContextCompat.getDrawable(context, R.drawable.frame_ic_eye_open);
        hideIcon = ContextCompat.getDrawable(context, R.drawable.frame_ic_eye_close);
        showIcon.setBounds(0, 0, showIcon.getIntrinsicWidth(), showIcon.getIntrinsicHeight());
        hideIcon.setBounds(0, 0, hideIcon.getIntrinsicWidth(), hideIcon.getIntrinsicHeight());
        setVisible(false);
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
        // Swapping the transformation method can move the cursor, so its end position is saved and
        // restored.
        int selection = getSelectionEnd();
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        setSelection(selection);
        Drawable[] d = getCompoundDrawables();
        // showIcon while the text is visible, hideIcon while it is masked; the other three
        // drawables are kept.
        setCompoundDrawables(d[0], d[1], visible ? showIcon : hideIcon, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap zone is as wide as showIcon's bounds, measured inward from the right padding
        // edge; the toggle consumes the event.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - showIcon.getBounds().width()) {
            setVisible(!visible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
