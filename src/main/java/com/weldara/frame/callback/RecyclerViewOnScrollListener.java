/*
 * Scroll listener that shows a back-to-top TextView once scrolling stops after the list has moved
 * further than the screen width, and hides it while dragging or flinging. onScrolled keeps a
 * running vertical offset in mDistance, which onScrollStateChanged compares when the state becomes
 * idle.
 */
package com.weldara.frame.callback;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

    private TextView tvTop;
    private RecyclerView recyclerView;
    /**
     * Sum of every dy received, so scrolling back up lowers it; setmDistance overwrites it, such
     * as resetting it to 0.
     */
    private int mDistance = 0;

    public RecyclerViewOnScrollListener(TextView tvTop, RecyclerView recyclerView) {
        this.tvTop = tvTop;
        this.recyclerView = recyclerView;
    }

    public void setmDistance(int mDistance) {
        this.mDistance = mDistance;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        mDistance += dy;
        LogUtils.d("mDistance==" + mDistance + ";;;" + "dy==" + dy);
    }

    /**
     * 滚动停止且滚动距离超过屏幕宽度时显示 tvTop，滚动中隐藏
     *
     * @param newState
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        if (tvTop == null)
            return;

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Vertical offset is compared with the screen width. Example: on a 1080-pixel-wide
                // screen, 1200 pixels down shows the view; after 300 back up the total is 900 and
                // the view is left as it is, since idle never hides it.
                if (mDistance > ScreenUtils.getScreenWidth()) {
                    tvTop.setVisibility(View.VISIBLE);
                }
                LogUtils.d("recyclerview已经停止滚动");
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                //recyclerview正在被拖拽，继续执行下一分支
                LogUtils.d("recyclerview正在被拖拽");
            case RecyclerView.SCROLL_STATE_SETTLING:
                //recyclerview正在依靠惯性滚动
                LogUtils.d("recyclerview正在依靠惯性滚动");
                // Reached both for settling and, by falling through, for dragging, so any active
                // scroll hides the view.
                tvTop.setVisibility(View.GONE);
                break;
        }
    }
}
