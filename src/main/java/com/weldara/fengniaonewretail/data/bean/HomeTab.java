/*
 * Describes the bottom navigation sent from H5: each tab carries a title, selected and unselected
 * icons, a target address and an optional second-level menu of entries.
 */
package com.weldara.fengniaonewretail.data.bean;

import com.weldara.fengniaonewretail.base.BaseBean;

import java.util.List;

/**
 * H5下发的底部导航
 */
public class HomeTab extends BaseBean {

    private List<TabsBean> tabs;

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public static class TabsBean {
        private String title;
        private String imgUrl;//选中图标
        /**
         * Shown while the tab is not selected; imgUrl is used when it is.
         */
        private String unSelImgUrl;//未选中图标
        private String detailUrl;
        /**
         * Null or empty when the tab has no submenu.
         */
        private List<NextBean> next;//二级菜单

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUnSelImgUrl() {
            return unSelImgUrl;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public List<NextBean> getNext() {
            return next;
        }
    }

    /**
     * One submenu entry; isWindow tells whether detailUrl opens in a popup.
     */
    public static class NextBean {
        private String title;
        /**
         * An int, so a missing value reads as 0, which is not the popup case.
         */
        private int isWindow;//1 弹窗打开
        private String detailUrl;

        public String getTitle() {
            return title;
        }

        public int getIsWindow() {
            return isWindow;
        }

        public String getDetailUrl() {
            return detailUrl;
        }
    }
}
