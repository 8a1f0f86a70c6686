/*
 * Acts as a ConvenientBanner holder for AdvertisBean pages. createView inflates the home banner
 * layout and keeps its image view, stretched with FIT_XY. UpdateUI loads the page's imgUrl into
 * that view and makes a tap jump to detailsUrl through SignMarkJumpHelper. UpdateUI must follow
 * createView because it reuses the stored imageView.
 */
package com.weldara.fengniaonewretail.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.data.bean.AdvertisBean;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.WidgetHelp;

public class HomeBannersAdapterView implements Holder<AdvertisBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //加载你的布局，相当于新建一个view,传出去使用
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_banners, null);
        imageView = view.findViewById(R.id.iv_img);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, AdvertisBean data) {
        //绑定你的数据
        ImageDisplayUtil.display(context, data.getImgUrl(), imageView, R.drawable.img_bg_default);

        // Each bind replaces the earlier listener, so a tap always uses the data of the current
        // bind.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WidgetHelp.isFastDoubleClick()) {
                    return;
                }
                SignMarkJumpHelper.goSignMark(0, 0, data.getDetailsUrl(), "");
            }
        });
    }
}
