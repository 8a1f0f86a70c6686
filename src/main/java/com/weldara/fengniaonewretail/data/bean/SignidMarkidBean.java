/*
 * Carries two int IDs and two URL strings with plain getters and setters; the IDs are 0 when never
 * set or missing from parsed JSON.
 */
package com.weldara.fengniaonewretail.data.bean;

import com.weldara.fengniaonewretail.base.BaseBean;

/**
 * 扫码启动app的signId和markId的数据
 */
public class SignidMarkidBean extends BaseBean {
    /**
     * Being primitives, signId and markId cannot be null, so a missing ID cannot be told apart
     * from an ID of 0.
     */
    private int signId;                          //签到ID
    private int markId;                          //标记ID
    private String detailUrl;                    //评价H5链接
    private String updateLinkUrl;                //更新链接

    public int getSignId() {
        return signId;
    }

    public void setSignId(int signId) {
        this.signId = signId;
    }

    public int getMarkId() {
        return markId;
    }

    public void setMarkId(int markId) {
        this.markId = markId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getUpdateLinkUrl() {
        return updateLinkUrl;
    }

    public void setUpdateLinkUrl(String updateLinkUrl) {
        this.updateLinkUrl = updateLinkUrl;
    }
}
