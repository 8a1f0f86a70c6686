/*
 * Response shape of the learning-center article list: the current page of articles plus the total
 * page count.
 */
package com.weldara.fengniaonewretail.data.entity;

import com.weldara.fengniaonewretail.base.BaseBean;
import com.weldara.fengniaonewretail.data.bean.LearnCenterBean;

import java.util.List;

/**
 * 学习中心文章列表
 */
public class LearnCenterEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so a missing value reads as 0, which the paging code sees as no pages.
         */
        private int totalPage;//总页数
        private List<LearnCenterBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<LearnCenterBean> getList() {
            return list;
        }
    }
}
