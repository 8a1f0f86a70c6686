package com.weldara.fengniaonewretail.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseBean;

public class OrderPayAdapter extends BaseQuickAdapter<BaseBean, BaseViewHolder> {
    public OrderPayAdapter() {
        super(R.layout.item_order_pay);
    }

    /**
     * Binds nothing, so each row shows only the layout's own content.
     */
    @Override
    protected void convert(BaseViewHolder holder, BaseBean baseBean) {

    }
}
