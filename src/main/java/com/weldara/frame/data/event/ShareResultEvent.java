/*
 * Event-bus payload; ShareService posts it with true as soon as the chooser starts.
 */
package com.weldara.frame.data.event;

/**
 * 分享结果
 */
public class ShareResultEvent {
    public boolean isSuceess;

    public ShareResultEvent(boolean isSuceess) {
        this.isSuceess = isSuceess;
    }
}
