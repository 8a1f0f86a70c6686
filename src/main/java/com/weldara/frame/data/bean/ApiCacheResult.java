/*
 * Carries one cached API response between callers and LibApiCacheDaoUtil: the key, the request url
 * and parameters, the raw response with its code, and the save time in seconds. The database
 * stores the parameter map as JSON, but a read fills only url, result, code and stamp, so a loaded
 * entry has a null map.
 */
package com.weldara.frame.data.bean;

import java.util.Map;

/**
 * 接口缓存：apikey 为 url?k=v&... （不含时间戳），stamp 为存储时间（秒）
 */
public class ApiCacheResult {
    private String apikey;
    private String url;
    private Map<String, String> map;
    private String result;
    private int code;
    private long stamp;

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getStamp() {
        return stamp;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }
}
