/*
 * Holds two integer ids and two URL strings, with plain getters and setters and no checks on any
 * value.
 */
package com.weldara.user_lib.data.bean;

import com.weldara.user_lib.base.BaseBean;

public class SignidMarkidBean extends BaseBean {
    /**
     * Both ids are primitive ints, so a value never set reads as 0 rather than null, unlike the
     * two URL fields.
     */
    private int signId;
    private int markId;
    private String detailUrl;
    private String updateLinkUrl;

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
