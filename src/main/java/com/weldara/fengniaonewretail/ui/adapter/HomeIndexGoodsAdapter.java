/*
 * Binds GoodsBean items for the home index grid. The cover image is set to a square that is
 * computed when the adapter is created. The row then gets the title, cover, raw price and a
 * struck-through market price. A tap on the content area jumps to the details URL unless
 * isFastDoubleClick returns true. Unlike the card-based home adapters, this one puts the size on
 * the image view itself and shows no sales count.
 */
package com.weldara.fengniaonewretail.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.common.utils.StringUtil;
import com.weldara.fengniaonewretail.data.bean.GoodsBean;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.WidgetHelp;

public class HomeIndexGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Field initializers run right after the BaseQuickAdapter constructor, so the size is fixed
     * once per adapter. On a 1080px screen at density 3 it is (1080 - 90) / 2 = 495px.
     */
    private int widthPx = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 2;
    private int heightPx = widthPx;

    /**
     * One params object is shared by every cover.
     */
    private LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(widthPx, heightPx);

    public HomeIndexGoodsAdapter() {
        super(R.layout.item_home_index_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);

        iv_cover.setLayoutParams(ivParams);

        ((TextView) helper.getView(R.id.tv_title)).setText(item.getGoods_name());
        ImageDisplayUtil.display(mContext, item.getGoods_img_480(), iv_cover, R.drawable.img_bg_default);

        helper.setText(R.id.tv_price, item.getGoods_price());

        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        tv_original_price.setText(StringUtil.encrypRmb(item.getGoods_marketprice()));
        // The strike-through flag is ORed into the existing flags, so the other paint settings are
        // kept.
        tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WidgetHelp.isFastDoubleClick()) {
                    return;
                }

                SignMarkJumpHelper.goSignMark(0, 0, item.getDetailsUrl(), "");
            }
        });
    }
}
