/*
 * Member block nested in user info, readable only through getters, so its values change only when
 * a new response is parsed. Amounts such as balance and points are held as strings and must be
 * parsed before any arithmetic.
 */
package com.weldara.frame.data.bean;

/**
 * 会员信息（用户信息中的 info），字段名即接口 JSON 键名
 */
public class MemberInfo {
    private String member_nickname;
    private String member_avatar;
    private String inviter_mobile;
    private String level_name;
    /** 余额 */
    private String available_predeposit;
    /** 积分 */
    private String member_points;
    /** 消费金 */
    private String consume;
    /** 代金券 */
    private String shopping_vourcher;
    /** 1：商家 */
    private int merchant;

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getInviter_mobile() {
        return inviter_mobile;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getAvailable_predeposit() {
        return available_predeposit;
    }

    public String getMember_points() {
        return member_points;
    }

    public String getConsume() {
        return consume;
    }

    public String getShopping_vourcher() {
        return shopping_vourcher;
    }

    public int getMerchant() {
        return merchant;
    }
}
