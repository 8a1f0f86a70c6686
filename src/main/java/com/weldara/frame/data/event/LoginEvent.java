/*
 * Event-bus payload whose only field is the new login state.
 */
package com.weldara.frame.data.event;

/**
 * 登录状态变化（登录成功 true / 退出 false）
 */
public class LoginEvent {
    public boolean isSuccess;

    public LoginEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
