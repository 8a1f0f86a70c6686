/*
 * Numeric keypad that inflates its key layout into itself and reports each key press as a string
 * to an InputReceiver. The constructor calls bindKeys once to walk the inflated tree. Every view
 * with a tag becomes a key, and its tag is what receive gets.
 */
package com.weldara.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weldara.frame.R;

/**
 * 数字键盘：点击数字键回调 "0"-"9"，删除键回调 "-1"；顶部 layout_hide 为收起栏，由使用方处理
 */
public class PwdInputMethodView extends LinearLayout implements View.OnClickListener {

    public interface InputReceiver {
        void receive(String num);
    }

    private InputReceiver inputReceiver;

    public PwdInputMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.frame_view_pwd_input, this, true);
        bindKeys(this);
    }

    /**
     * 带 tag 的子 View 为按键，tag 即回调的值
     */
    private void bindKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A tagged view counts as a key, and its children are not searched.
            if (child.getTag() != null) {
                child.setOnClickListener(this);
            } else if (child instanceof ViewGroup) {
                bindKeys((ViewGroup) child);
            }
        }
    }

    public void setInputReceiver(InputReceiver inputReceiver) {
        this.inputReceiver = inputReceiver;
    }

    @Override
    public void onClick(View v) {
        if (inputReceiver != null) {
            // Tags must be Strings, since any other type fails this cast. Presses are dropped
            // while no receiver is set.
            inputReceiver.receive((String) v.getTag());
        }
    }
}
