/*
 * Describes one goods item, shared by the home sections, the exchange list and the VIP list.
 * Prices, market price and points are text, while the sale count is an int; getters only read the
 * fields.
 */
package com.weldara.fengniaonewretail.data.bean;

import com.weldara.fengniaonewretail.base.BaseBean;

/**
 * 商品
 */
public class GoodsBean extends BaseBean {
    private String goods_name;
    private String goods_price;//价格
    private String goods_marketprice;//市场价
    private String goods_img_480;//图片
    private String goods_integral;//积分
    /**
     * An int, so a missing value reads as 0 rather than null.
     */
    private int goods_salenum;//销量
    private String detailsUrl;//详情地址

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getGoods_img_480() {
        return goods_img_480;
    }

    public String getGoods_integral() {
        return goods_integral;
    }

    public int getGoods_salenum() {
        return goods_salenum;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }
}
