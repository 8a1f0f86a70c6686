/*
 * Binds sort-category goods into a grid item that shows a square cover card, a title, a current
 * price and a struck-through market price. The square size is computed once in the constructor and
 * reused for every bound row. Tapping an item's content area opens that item's details URL through
 * SignMarkJumpHelper, and rapid repeat taps are dropped.
 */
package com.weldara.fengniaonewretail.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.common.utils.StringUtil;
import com.weldara.fengniaonewretail.data.bean.SortGoodsBean;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.user_lib.base.BaseQuickCustomAdapter;

public class HomeSortGoodsAdapter extends BaseQuickCustomAdapter<SortGoodsBean, BaseViewHolder> {

    /**
     * A single params object shared by every bound card, so all cards get the same square size.
     */
    private LinearLayout.LayoutParams ivParams;

    public HomeSortGoodsAdapter() {
        super(R.layout.item_home_sort_goods);

        // Two cards per row with 30dp of total spacing: on a 1080px screen where 30dp is 90px,
        // this gives (1080 - 90) / 2 = 495px per side.
        int imgSize = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 2;
        ivParams = new LinearLayout.LayoutParams(imgSize, imgSize);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortGoodsBean item) {

        // Logs both positions at error level on every bind.
        LogUtils.e("LayoutPosition: " + holder.getLayoutPosition());
        LogUtils.e("AdapterPosition: " + holder.getAdapterPosition());


        ImageView ivCover = holder.getView(R.id.iv_cover);
        CardView cardView = holder.getView(R.id.iv_cardView);
        // The card's parent layout must accept LinearLayout params for these to take effect.
        cardView.setLayoutParams(ivParams);
        ((TextView) holder.getView(R.id.tv_title)).setText("" + item.getGoods_name());
        ImageDisplayUtil.display(mContext, "" + item.getGoods_img_480(), ivCover, R.drawable.img_bg_default);
        holder.setText(R.id.tv_price, item.getGoods_price());
        TextView tv_original_price = holder.getView(R.id.tv_original_price);
        tv_original_price.setText(StringUtil.encrypRmb(item.getGoods_marketprice()));
        // The OR keeps the paint's existing flags and adds strike-through. This runs on every bind
        // because recycled views keep their paint.
        tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A new listener is set on each bind so the click captures the item now shown in this
        // recycled view.
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(WidgetHelp.isFastDoubleClick()) return;
                SignMarkJumpHelper.goSignMark(0, 0, item.getDetailsUrl(), "");
            }
        });

    }
}
