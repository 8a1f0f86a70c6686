/*
 * Event-bus payload that wraps a single refresh flag.
 */
package com.weldara.frame.data.event;

/**
 * 通知页面刷新数据
 */
public class RefreshDataEvent {
    public boolean isRefresh;

    public RefreshDataEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
