/*
 * Load-more footer for BaseRecyclerViewAdapterHelper adapters. It names the layout and the ids of
 * its three state views, which the adapter shows or hides as loading proceeds, fails or ends.
 */
package com.weldara.frame.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.weldara.frame.R;

/**
 * 列表底部加载更多视图（加载中 / 加载失败 / 没有更多）
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.frame_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.frame_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.frame_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.frame_load_more_end;
    }
}
