/*
 * One announcement with a title and a link; toString returns only the title, so anything that
 * prints the bean shows just the title.
 */
package com.weldara.frame.data.bean;

/**
 * 首页公告
 */
public class NoticeBean {
    private String article_title;
    private String article_url;

    public String getArticle_title() {
        return article_title;
    }

    public String getArticle_url() {
        return article_url;
    }

    /**
     * 跑马灯显示的文字
     */
    @Override
    public String toString() {
        return article_title;
    }
}
