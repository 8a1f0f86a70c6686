/*
 * Holds the user fields returned by the login, registration and profile calls, with member details
 * nested in info. Only the token, live token, nickname and avatar have setters, so code elsewhere
 * can change those, while phone, isRegister and info stay as parsed. liveToken has a setter but no
 * getter.
 */
package com.weldara.frame.data.bean;

/**
 * 用户信息（登录、注册、用户信息接口的 data），以 JSON 存于 SP user_info
 */
public class LibUserInfoBean {
    private String token;
    private String liveToken;
    private String nickname;
    private String avatar;
    private String phone;
    /** 1：新注册用户 */
    private int isRegister;
    private MemberInfo info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLiveToken(String liveToken) {
        this.liveToken = liveToken;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public MemberInfo getInfo() {
        return info;
    }
}
