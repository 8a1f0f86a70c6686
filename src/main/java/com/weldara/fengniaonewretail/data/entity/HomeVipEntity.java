/*
 * Response shape of the VIP area: banners, entry tabs and one page of goods with the total page
 * count.
 */
package com.weldara.fengniaonewretail.data.entity;

import com.weldara.fengniaonewretail.base.BaseBean;
import com.weldara.fengniaonewretail.data.bean.AdvertisBean;
import com.weldara.fengniaonewretail.data.bean.GoodsBean;

import java.util.List;

/**
 * 会员专区：轮播图、入口导航和分页商品
 */
public class HomeVipEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so a missing value reads as 0.
         */
        private int totalPage;//总页数
        private List<GoodsBean> list;
        /**
         * Banners and tabs reuse AdvertisBean, just as the home page does.
         */
        private List<AdvertisBean> banners;
        private List<AdvertisBean> tabs;

        public int getTotalPage() {
            return totalPage;
        }

        public List<GoodsBean> getList() {
            return list;
        }

        public List<AdvertisBean> getBanners() {
            return banners;
        }

        public List<AdvertisBean> getTabs() {
            return tabs;
        }
    }
}
