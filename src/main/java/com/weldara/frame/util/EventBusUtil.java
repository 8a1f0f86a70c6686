/*
 * Thin wrappers over the default EventBus instance for registering, unregistering and posting
 * events.
 */
package com.weldara.frame.util;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 工具（默认实例）
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
