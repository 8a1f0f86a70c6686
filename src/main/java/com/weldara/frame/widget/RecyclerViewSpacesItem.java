/*
 * Item decoration that gives every item the same top, bottom, left and right offsets from a map,
 * optionally skipping the first adapter position.
 */
package com.weldara.frame.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * RecyclerView 条目间距，键为 top_decoration / bottom_decoration / left_decoration / right_decoration，值为 px
 */
public class RecyclerViewSpacesItem extends RecyclerView.ItemDecoration {

    private final HashMap<String, Integer> spaces;
    /**
     * 为 true 时第 0 项（adapter 的头部）不加间距
     */
    private boolean haveHeader;

    public RecyclerViewSpacesItem(HashMap<String, Integer> spaces) {
        this.spaces = spaces;
    }

    public void setHaveHeader(boolean haveHeader) {
        this.haveHeader = haveHeader;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (haveHeader && parent.getChildAdapterPosition(view) == 0) {
            // outRect arrives zeroed, so returning early leaves the header with no spacing.
            return;
        }
        // All four keys must be present: a missing key yields null, which throws when unboxed into
        // the int field.
        outRect.top = spaces.get("top_decoration");
        outRect.bottom = spaces.get("bottom_decoration");
        outRect.left = spaces.get("left_decoration");
        outRect.right = spaces.get("right_decoration");
    }
}
