/*
 * Focusable popup that holds the image long-press menu layout, whose entries callers reach through
 * getView. Touches outside the popup dismiss it, and the transparent background drawable lets the
 * layout supply its own look.
 */
package com.weldara.fengniaonewretail.ui.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.weldara.fengniaonewretail.R;

/**
 * WebView 长按弹出菜单；type 5（唯一用到的类型）为图片菜单：保存图片 tv_save_img、分享图片 tv_share
 */
public class ItemLongClickedPopWindow extends PopupWindow {

    public ItemLongClickedPopWindow(Context context, int type, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_item_long_clicked_img, null), width, height, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Looks up an id in the inflated menu so that callers can attach handlers to entries such as
     * tv_save_img.
     */
    public View getView(int id) {
        return getContentView().findViewById(id);
    }
}
