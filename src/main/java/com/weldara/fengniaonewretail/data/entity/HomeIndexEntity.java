/*
 * Response shape of the home page, under result: banners and entry tabs as ads, announcements,
 * three goods sections and the goods categories.
 */
package com.weldara.fengniaonewretail.data.entity;

import com.weldara.fengniaonewretail.base.BaseBean;
import com.weldara.fengniaonewretail.data.bean.AdvertisBean;
import com.weldara.fengniaonewretail.data.bean.GoodsBean;
import com.weldara.fengniaonewretail.data.bean.SortBean;
import com.weldara.frame.data.bean.NoticeBean;

import java.util.List;

/**
 * 首页数据
 */
public class HomeIndexEntity extends BaseBean {

    /**
     * Null when the response lacks result, so callers must check it before reading any section.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<AdvertisBean> banners;//轮播图
        private List<AdvertisBean> tabs;//入口导航
        private List<NoticeBean> announcement;//公告
        /**
         * Common, exchange and activityGoods all use GoodsBean and differ only by the section they
         * fill.
         */
        private List<GoodsBean> common;//批发专区
        private List<GoodsBean> exchange;//兑换专区
        private List<GoodsBean> activityGoods;//充值专区
        /**
         * The categories use SortBean, the announcements the library's NoticeBean.
         */
        private List<SortBean> goodsclass;//商品分类

        public List<AdvertisBean> getBanners() {
            return banners;
        }

        public List<AdvertisBean> getTabs() {
            return tabs;
        }

        public List<NoticeBean> getAnnouncement() {
            return announcement;
        }

        public List<GoodsBean> getCommon() {
            return common;
        }

        public List<GoodsBean> getExchange() {
            return exchange;
        }

        public List<GoodsBean> getActivityGoods() {
            return activityGoods;
        }

        public List<SortBean> getGoodsclass() {
            return goodsclass;
        }
    }
}
