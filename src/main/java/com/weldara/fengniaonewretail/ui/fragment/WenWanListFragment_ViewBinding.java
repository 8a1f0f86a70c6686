/*
 * Binds WenWanListFragment's grid, refresh layout and title bar from its root view, and clears
 * them again on unbind.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

public class WenWanListFragment_ViewBinding implements Unbinder {
  private WenWanListFragment target;

  /**
   * Each lookup throws an exception when source lacks the id or the view has another type.
   */
  public WenWanListFragment_ViewBinding(WenWanListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    target.rl_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rl_title_bar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WenWanListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw. After unbind runs, the fragment's network
    // callbacks find refreshLayout null and return early.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rl_title_bar = null;
  }
}
