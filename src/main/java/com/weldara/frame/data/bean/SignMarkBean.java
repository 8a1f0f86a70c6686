package com.weldara.frame.data.bean;

/**
 * 跳转标记：signId/markId 决定打开哪个页面，detailUrl 为链接
 */
public class SignMarkBean {
    private int signId;
    private int markId;
    private String detailUrl;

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
}
