/*
 * Response shape of the all-goods list: data holds the page count and the goods of the current
 * page.
 */
package com.weldara.fengniaonewretail.data.bean;

import com.weldara.fengniaonewretail.base.BaseBean;

import java.util.List;

/**
 * 全部商品列表返回
 */
public class AllGoodsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Paging can stop once the requested page reaches this value.
         */
        private int totalPage;//总页数
        /**
         * Null when the response has no list.
         */
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String imgUrl;
            /**
             * Prices are kept as text; StringUtil.getRMB turns a number like "9.9" into "¥9.90"
             * and shows other text as is.
             */
            private String vipPrice;//VIP价
            private String originalPrice;//原价
            /**
             * Opens in a browser page when the item is chosen.
             */
            private String detailsUrl;//详情地址

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getVipPrice() {
                return vipPrice;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getDetailsUrl() {
                return detailsUrl;
            }
        }
    }
}
