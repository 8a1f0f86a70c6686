/*
 * Parses a JSON string into an instance of the given class through the utilcode GsonUtils wrapper.
 */
package com.weldara.frame.util;

import com.blankj.utilcode.util.GsonUtils;

/**
 * JSON 解析工具
 */
public class GsonUtil {

    /**
     * JSON 转对象，格式错误时抛出 JsonSyntaxException
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return GsonUtils.fromJson(json, clazz);
    }
}
