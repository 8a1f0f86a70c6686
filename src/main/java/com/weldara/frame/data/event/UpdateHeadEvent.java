/*
 * Event-bus payload carrying only the new avatar URL string.
 */
package com.weldara.frame.data.event;

/**
 * 头像已更新，url 为新头像地址
 */
public class UpdateHeadEvent {
    public String url;

    public UpdateHeadEvent(String url) {
        this.url = url;
    }
}
