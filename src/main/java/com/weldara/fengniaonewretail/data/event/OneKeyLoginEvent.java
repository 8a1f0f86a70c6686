/*
 * Carries the phone token passed to the constructor, as a public field.
 */
package com.weldara.fengniaonewretail.data.event;

/**
 * 一键登录获取token事件
 */
public class OneKeyLoginEvent {

    public String phoneToken = "";

    public OneKeyLoginEvent(String token) {
        this.phoneToken = token;
    }
}
