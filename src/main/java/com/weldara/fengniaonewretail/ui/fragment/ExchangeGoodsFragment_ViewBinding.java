/*
 * Binds recyclerView and refreshLayout of ExchangeGoodsFragment by id and type from the inflated
 * layout, and clears both on unbind. callbackRecom checks the nulled refreshLayout so that it
 * drops replies once the views are gone.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

public class ExchangeGoodsFragment_ViewBinding implements Unbinder {
  private ExchangeGoodsFragment target;

  public ExchangeGoodsFragment_ViewBinding(ExchangeGoodsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeGoodsFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
