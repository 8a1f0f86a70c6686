/*
 * Vertically flipping notice bar built on ViewFlipper. startWithList replaces all children with
 * one single-line TextView per item and starts flipping; each new item slides up from below while
 * the old one slides out the top. Click handlers read onItemClickListener at click time, so it can
 * be set before or after the list.
 */
package com.weldara.frame.view.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖直滚动的公告栏：每 3 秒切换一条。条目为 CharSequence 时直接显示，否则显示其 toString()
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Offsets are fractions of the view's own height: 1f starts one full height below, and -1f
        // ends one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // A 500 ms slide inside the 3000 ms flip interval.
        animation.setDuration(500);
        return animation;
    }

    public void startWithList(List<?> list) {
        // Stopping and clearing first makes a repeated call replace the old items rather than
        // append to them.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(item instanceof CharSequence ? (CharSequence) item : String.valueOf(item));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Captured per item, so the callback gets the index in the list that was passed in.
            final int position = i;
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, (TextView) v);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With one item nothing moves; an empty list leaves the view with no children.
        if (list.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
