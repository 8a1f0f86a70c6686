/*
 * Response shape of the goods category screen: category tabs with their ids plus banner ads.
 */
package com.weldara.fengniaonewretail.data.entity;

import com.weldara.fengniaonewretail.base.BaseBean;
import com.weldara.fengniaonewretail.data.bean.AdvertisBean;

import java.util.List;

/**
 * 商品分类tab及广告
 */
public class SortEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TabsBean> tabs;
        private List<AdvertisBean> banners;

        public List<TabsBean> getTabs() {
            return tabs;
        }

        public List<AdvertisBean> getBanners() {
            return banners;
        }

        public static class TabsBean {
            private String title;
            /**
             * The category id; an int, so a missing value reads as 0.
             */
            private int sortId;//分类id

            public String getTitle() {
                return title;
            }

            public int getSortId() {
                return sortId;
            }
        }
    }
}
