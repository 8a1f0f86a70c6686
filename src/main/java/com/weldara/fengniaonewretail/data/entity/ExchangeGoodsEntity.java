/*
 * Response shape of the exchange-mall goods list; unlike most responses here, its payload sits
 * under result rather than data.
 */
package com.weldara.fengniaonewretail.data.entity;

import com.weldara.fengniaonewretail.base.BaseBean;
import com.weldara.fengniaonewretail.data.bean.GoodsBean;

import java.util.List;

/**
 * 兑换商城商品列表
 */
public class ExchangeGoodsEntity extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The paging limit; the list holds only the current page.
         */
        private int totalPage;//总页数
        private List<GoodsBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<GoodsBean> getList() {
            return list;
        }
    }
}
