/*
 * Acts as a ConvenientBanner page holder for BannersBean data. createView inflates the rounded
 * banner layout once and keeps its image view. UpdateUI then loads that page's image into the view
 * and wires a tap that passes adv_typedate to SignMarkJumpHelper. UpdateUI needs createView to
 * have run first, because it uses the stored imageView field.
 */
package com.weldara.fengniaonewretail.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.data.bean.BannersBean;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.WidgetHelp;

public class BannersAdapterView implements Holder<BannersBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //加载你的布局，相当于新建一个view,传出去使用
        View view = LayoutInflater.from(context).inflate(R.layout.item_banners_radius, null);
        imageView = view.findViewById(R.id.iv_img);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, BannersBean data) {
        //绑定你的数据
        ImageDisplayUtil.display(context, data.getAdv_code(), imageView, R.drawable.img_bg_default);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastDoubleClick flags returns here and never reaches the jump.
                if (WidgetHelp.isFastDoubleClick()) {
                    return;
                }
                SignMarkJumpHelper.goSignMark(0, 0, data.getAdv_typedate(), "");
            }
        });
    }
}
