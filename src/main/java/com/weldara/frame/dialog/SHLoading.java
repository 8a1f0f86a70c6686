/*
 * Dialog with no title and a transparent window background, so only the layout's own cover and
 * spinner are visible. llCover and tvHint are public, so callers can change the hint text or the
 * cover directly.
 */
package com.weldara.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldara.frame.R;

/**
 * 加载对话框：转圈 + 提示文字，llCover 为其后的半透明底
 */
public class SHLoading extends Dialog {
    public LinearLayout llCover;
    public TextView tvHint;

    public SHLoading(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        llCover = findViewById(R.id.lib_ll_cover);
        tvHint = findViewById(R.id.lib_tv_hint);
    }
}
