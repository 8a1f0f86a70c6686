package com.weldara.fengniaonewretail.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.data.bean.LearnCenterBean;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.WidgetHelp;

public class LearnCenterAdapter extends BaseQuickAdapter<LearnCenterBean, BaseViewHolder> {
    public LearnCenterAdapter() {
        super(R.layout.item_learn_center);
    }

    @Override
    protected void convert(BaseViewHolder holder, LearnCenterBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_desc, item.getDesc());
        ImageView ivCover = holder.getView(R.id.iv_cover);
        // Unlike the home adapters, the cover keeps the size set in its layout file.
        ImageDisplayUtil.display(mContext, item.getImgUrl(), ivCover, R.drawable.img_bg_default);

        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(WidgetHelp.isFastDoubleClick()) return;
                SignMarkJumpHelper.goSignMark(0, 0, item.getDetailsUrl(), "");
            }
        });
    }
}
