/*
 * Binds goods-list entries into a two-column grid. The constructor computes one square size from
 * the screen width. convert runs for each bound row and fills the cover image, the title, a "VIP价"
 * price and the original price, then forces the cover to that square.
 */
package com.weldara.fengniaonewretail.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.common.utils.StringUtil;
import com.weldara.fengniaonewretail.data.bean.AllGoodsBean;
import com.weldara.frame.util.ImageDisplayUtil;

public class AllGoodsListAdapter extends BaseQuickAdapter<AllGoodsBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * One params object is shared by every bound cover, so changing its fields would resize all
     * covers at once.
     */
    private LinearLayout.LayoutParams paramsIv;

    public AllGoodsListAdapter() {
        super(R.layout.item_all_goods);

        // Two columns share the screen width minus 30dp of spacing. On a 1080px screen at density
        // 3 this gives (1080 - 90) / 2 = 495px, and integer division drops any odd pixel.
        int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 2;
        paramsIv = new LinearLayout.LayoutParams(width, width);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGoodsBean.DataBean.ListBean item) {
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        ImageView ivCover = helper.getView(R.id.iv_goods_image);
        ImageDisplayUtil.display(mContext, item.getImgUrl(), ivCover, R.drawable.img_bg_default);
        helper.setText(R.id.tv_goods_name, item.getTitle())
                .setText(R.id.tv_price, "VIP价" + StringUtil.getRMB(item.getVipPrice()))
                .setText(R.id.tv_original_price, StringUtil.getRMB(item.getOriginalPrice()));

        ivCover.setLayoutParams(paramsIv);
    }
}
