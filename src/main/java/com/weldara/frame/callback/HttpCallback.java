/*
 * HTTP callback where only onSuccess(String) and onFail(int, String) must be implemented; the
 * three-argument onFail drops the error code and forwards.
 */
package com.weldara.frame.callback;

public abstract class HttpCallback {
    public void onSuccess(String result, Object tag) {

    }
    public abstract void onSuccess(String result);
    public abstract void onFail(int code,String msg);
    public void onFail(int code,String msg,String errorcode) {
        onFail(code,msg);
    }
    public void onError(Throwable t) {

    }
    public void onFinished() {

    }
}
