/*
 * Common parent for this module's list adapters on BaseQuickAdapter; the constructor hands the row
 * layout resource straight to the library.
 */
package com.weldara.user_lib.base;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 列表适配器基类
 */
public abstract class BaseQuickCustomAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseQuickCustomAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
}
