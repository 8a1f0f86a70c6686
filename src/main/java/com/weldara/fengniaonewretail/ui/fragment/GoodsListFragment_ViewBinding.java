/*
 * Binds GoodsListFragment's three view fields from the inflated layout with ButterKnife, and nulls
 * them again on unbind. findRequiredViewAsType fails when an id is missing or the view has another
 * type. The nulled refreshLayout is what the fragment's HTTP callbacks check to drop late
 * responses.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

public class GoodsListFragment_ViewBinding implements Unbinder {
    private GoodsListFragment target;

    public GoodsListFragment_ViewBinding(GoodsListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rl_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rl_title_bar'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GoodsListFragment target = this.target;
        if (target == null) {
            // unbind may run only once, because target is cleared and a second call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.rl_title_bar = null;
        target.refreshLayout = null;
    }
}
