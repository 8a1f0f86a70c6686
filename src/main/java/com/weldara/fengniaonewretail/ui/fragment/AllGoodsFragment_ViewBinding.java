/*
 * Finds the fragment's list, refresh layout and back-to-top label in the root view and sends
 * debounced clicks on the label to onViewClicked. unbind clears those fields and the click
 * listener, and can run only once per binding.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

public class AllGoodsFragment_ViewBinding implements Unbinder {
  private AllGoodsFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View tvTopView;

  public AllGoodsFragment_ViewBinding(final AllGoodsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    tvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AllGoodsFragment target = this.target;
    // A second unbind throws, since the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTop = null;

    tvTopView.setOnClickListener(null);
    tvTopView = null;
  }
}
