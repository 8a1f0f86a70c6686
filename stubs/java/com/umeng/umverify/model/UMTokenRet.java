// Stand-in for Umeng verify / one-key login (not served here). A sign-in service is not rebuilt:
// plain stand-in. No carrier service is reachable, so checkEnvAvailable() is false and token
// requests report failure to their listeners.
// Result bean, read and written with fastjson.

package com.umeng.umverify.model;

public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
