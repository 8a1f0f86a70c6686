/*
 * Binds LearnCenterFragment's recyclerView and refreshLayout to views found by id in the source
 * view, and nulls both in unbind. The nulled recyclerView is what the fragment's request callbacks
 * check for.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

public class LearnCenterFragment_ViewBinding implements Unbinder {
    private LearnCenterFragment target;

    public LearnCenterFragment_ViewBinding(LearnCenterFragment target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is absent or the view is not of the
        // expected type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LearnCenterFragment target = this.target;
        // Clearing target first makes any second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
