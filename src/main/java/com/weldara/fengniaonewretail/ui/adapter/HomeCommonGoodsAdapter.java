/*
 * Binds GoodsBean items for a home common-goods section. Each row gets a square card sized once
 * from the screen width, plus the title, cover, raw price, a struck-through market price formatted
 * by StringUtil.encrypRmb, and a sales count. Tapping the content area jumps to the details URL
 * unless WidgetHelp.isFastDoubleClick returns true.
 */
package com.weldara.fengniaonewretail.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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

public class HomeCommonGoodsAdapter extends BaseQuickCustomAdapter<GoodsBean, BaseViewHolder> {

    private LinearLayout.LayoutParams ivParams;

    public HomeCommonGoodsAdapter() {
        super(R.layout.item_home_common_goods);

        // 使用方块的边长
        int size = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 2;
        ivParams = new LinearLayout.LayoutParams(size, size);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        ((CardView) helper.getView(R.id.iv_cardView)).setLayoutParams(ivParams);

        ((TextView) helper.getView(R.id.tv_title)).setText(item.getGoods_name());
        ImageDisplayUtil.display(mContext, item.getGoods_img_480(), iv_cover, R.drawable.img_bg_default);

        helper.setText(R.id.tv_price, item.getGoods_price());

        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        tv_original_price.setText(StringUtil.encrypRmb(item.getGoods_marketprice()));
        // The strike-through flag is ORed into the existing paint flags, so other flags are kept.
        // Every row sets it, so recycled views stay consistent.
        tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // goods_salenum is formatted into the sales_d string resource.
        helper.setText(R.id.tv_sales, mContext.getString(R.string.sales_d, item.getGoods_salenum()));

        helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WidgetHelp.isFastDoubleClick()) {
                    return;
                }
                // Passes the item's detailsUrl with fixed zero arguments and an empty last
                // argument.
                SignMarkJumpHelper.goSignMark(0, 0, item.getDetailsUrl(), "");
            }
        });
    }
}
