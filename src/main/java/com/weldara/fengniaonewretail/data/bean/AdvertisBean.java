/*
 * Describes one ad entry, used for banners and entry tabs in the home, VIP and category data.
 */
package com.weldara.fengniaonewretail.data.bean;

import com.weldara.fengniaonewretail.base.BaseBean;

/**
 * 广告(轮播图、入口导航)
 */
public class AdvertisBean extends BaseBean {
    private String title;
    private String imgUrl;//图片
    /**
     * The target address, which can be opened in a browser page.
     */
    private String detailsUrl;//跳转地址

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }
}
