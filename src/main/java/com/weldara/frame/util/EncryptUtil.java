package com.weldara.frame.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * 加密工具
 */
public class EncryptUtil {

    /**
     * 请求签名：参数按键名排序后拼成 k1=v1&k2=v2&...（末尾带 &），取 MD5（32 位小写十六进制，保留前导 0）
     *
     * @param params 参与签名的参数（含 timeStamp，不含 privateSign）
     * @return 签名
     */
    public static String encryptPrivateSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return MD5Utli.encodeMD5String(sb.toString());
    }

    /**
     * 找回密码提交的新密码：MD5（32 位小写十六进制，保留前导 0）
     *
     * @param pwd 密码
     * @return 加密后的密码
     */
    public static String encryptPwd(String pwd) {
        return MD5Utli.encodeMD5String(pwd);
    }
}
