/*
 * Describes one learning-center article: title, summary, cover image and detail address.
 */
package com.weldara.fengniaonewretail.data.bean;

import com.weldara.fengniaonewretail.base.BaseBean;

/**
 * 学习中心文章
 */
public class LearnCenterBean extends BaseBean {
    private String title;
    private String desc;
    private String imgUrl;
    private String detailsUrl;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }
}
