/*
 * Links HomeVipFragment's view fields to views found by id in a given source view, and routes
 * debounced clicks on tv_top to onViewClicked. unbind reverses this: it nulls every field,
 * detaches the click listener and forgets the fragment. Afterwards recyclerView is null, which is
 * what the fragment's request callbacks test before touching any view. A second unbind throws
 * instead of repeating the work.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

public class HomeVipFragment_ViewBinding implements Unbinder {
    private HomeVipFragment target;

    /**
     * Holds tv_top separately so unbind can detach its listener after the fragment field has been
     * nulled.
     */
    private View tvTopView;

    public HomeVipFragment_ViewBinding(final HomeVipFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // the wrong type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
        View view;
        // Looked up once as a plain View, then cast. The same reference serves the tvTop field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
        target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
        tvTopView = view;
        // DebouncingOnClickListener collapses rapid repeat taps into a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HomeVipFragment target = this.target;
        // Clearing target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivClose = null;
        target.tvTitleBar = null;
        target.tvRight = null;
        target.tvRight1 = null;
        target.vLine = null;
        target.rlTitleBar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvTop = null;

        // Detaching the listener drops the anonymous click handler, which still refers to the
        // fragment.
        tvTopView.setOnClickListener(null);
        tvTopView = null;
    }
}
