package com.weldara.fengniaonewretail.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.common.utils.StringUtil;
import com.weldara.fengniaonewretail.data.bean.GoodsBean;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.user_lib.base.BaseQuickCustomAdapter;

public class HomeVipGoodsAdapter extends BaseQuickCustomAdapter<GoodsBean, BaseViewHolder> {

    private LinearLayout.LayoutParams ivParams;
    /**
     * Full screen width minus 20dp: on a 1080px screen at 3px per dp, this is 1020px.
     */
    private int widthPx = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20) ;
    private int heightPx;

    public HomeVipGoodsAdapter() {
        super(R.layout.item_home_vip_goods);

        // The height is 48% of the width, truncated: 1020 * 0.48 = 489.6, which becomes 489px.
        heightPx = (int) (widthPx * 0.48f);
        ivParams = new LinearLayout.LayoutParams(widthPx, heightPx);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean item) {

        ImageView ivCover = holder.getView(R.id.iv_cover);
        ivCover.setLayoutParams(ivParams);
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getGoods_name());
        ImageDisplayUtil.display(mContext, item.getGoods_img_480(), ivCover, R.drawable.img_bg_default);
        // The price string from the bean is shown after a fixed "VIP价¥" prefix, with no number
        // formatting.
        holder.setText(R.id.tv_price, "VIP价¥"+item.getGoods_price());
        TextView tv_original_price = holder.getView(R.id.tv_original_price);
        tv_original_price.setText(StringUtil.encrypRmb(item.getGoods_marketprice()));
        // The strike-through flag is ORed onto the existing paint flags on every bind, so recycled
        // rows keep it.
        tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The sales count is filled into the sales_d string resource as a format argument.
        holder.setText(R.id.tv_sales, mContext.getString(R.string.sales_d, item.getGoods_salenum()));

        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(WidgetHelp.isFastDoubleClick()) return;
                SignMarkJumpHelper.goSignMark(0, 0, item.getDetailsUrl(), "");
            }
        });
    }
}
