/*
 * Binds GoodsBean items into the home goods layout for an exchange list. convert fills the cover,
 * the name, an RMB price and a "+N爱豆" line built from goods_marketprice. It then sizes the card to
 * a square that the constructor computes once.
 */
package com.weldara.fengniaonewretail.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.common.utils.StringUtil;
import com.weldara.fengniaonewretail.data.bean.GoodsBean;
import com.weldara.frame.util.ImageDisplayUtil;

public class ExchangeGoodsListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private LinearLayout.LayoutParams paramsIv;

    public ExchangeGoodsListAdapter() {
        super(R.layout.item_home_goods);

        // Two columns with 30dp of spacing: for example, a 720px screen at density 2 gives (720 -
        // 60) / 2 = 330px per side.
        int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 2;
        paramsIv = new LinearLayout.LayoutParams(width, width);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        CardView cardView = helper.getView(R.id.itemView);
        ImageView cover = helper.getView(R.id.iv_goods_image);
        ImageDisplayUtil.display(mContext, item.getGoods_img_480(), cover, R.drawable.img_bg_default);
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_price, StringUtil.getRMB(item.getGoods_price()))
                .setText(R.id.tv_original_price, "+" + item.getGoods_marketprice() + "爱豆");

        // The whole card takes the square size here, not just the image, and every card shares
        // this one params object.
        cardView.setLayoutParams(paramsIv);
    }
}
