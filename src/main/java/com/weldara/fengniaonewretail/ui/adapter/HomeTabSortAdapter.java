package com.weldara.fengniaonewretail.ui.adapter;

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
import com.weldara.fengniaonewretail.data.bean.AdvertisBean;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.WidgetHelp;

public class HomeTabSortAdapter extends BaseQuickAdapter<AdvertisBean, BaseViewHolder> {

    private LinearLayout.LayoutParams ivParams;
    /**
     * The field initializer runs before the constructor body. On a 1080px screen at 3px per dp it
     * gives (1080 - 60) / 5 = 204px per column.
     */
    private int widthPx = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) / 5;
    private int heightPx;

    public HomeTabSortAdapter() {
        super(R.layout.item_home_tab_sort);

        // Removes 10dp from each side, so the example column of 204px leaves a 144px image.
        widthPx -= ConvertUtils.dp2px(10) * 2;
        heightPx = widthPx;
        // The image is square, using the reduced width for both sides, and every tile shares this
        // object.
        ivParams = new LinearLayout.LayoutParams(heightPx, heightPx);
    }

    @Override
    protected void convert(BaseViewHolder holder, AdvertisBean listBean) {

        ImageView ivCover = holder.getView(R.id.iv_cover);
        ivCover.setLayoutParams(ivParams);
        ((TextView) holder.getView(R.id.tv_title)).setText(listBean.getTitle());
        ImageDisplayUtil.display(mContext, listBean.getImgUrl(), ivCover, R.drawable.img_bg_default_s);

        holder.getView(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When WidgetHelp.isFastDoubleClick() returns true, the tap is dropped.
                if(WidgetHelp.isFastDoubleClick()) return;
                SignMarkJumpHelper.goSignMark(0, 0, listBean.getDetailsUrl(), listBean.getTitle());
            }
        });
    }
}
