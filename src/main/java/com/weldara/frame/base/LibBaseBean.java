/*
 * Code and message common to API responses; entity classes extend it to add their data.
 */
package com.weldara.frame.base;

/**
 * 接口返回数据基类：{code, message}
 */
public class LibBaseBean {

    public int code;
    public String message;
}
