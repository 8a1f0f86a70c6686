/*
 * Response shape of the invite poster list, whose posters sit under data.list.
 */
package com.weldara.fengniaonewretail.data.entity;

import com.weldara.fengniaonewretail.base.BaseBean;
import com.weldara.fengniaonewretail.data.bean.ShareCodeBean;

import java.util.List;

/**
 * 邀请海报列表
 */
public class ShareCodeEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the response carries no posters.
         */
        private List<ShareCodeBean> list;

        public List<ShareCodeBean> getList() {
            return list;
        }
    }
}
