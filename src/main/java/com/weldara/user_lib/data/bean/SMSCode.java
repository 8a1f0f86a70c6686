/*
 * Reply to the send-SMS-code call; its nested result holds the countdown length in seconds,
 * exposed through getters only.
 */
package com.weldara.user_lib.data.bean;

import com.weldara.user_lib.base.BaseBean;

/**
 * 发送短信验证码返回
 */
public class SMSCode extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int sms_time;//倒计时秒数

        public int getSms_time() {
            return sms_time;
        }
    }
}
