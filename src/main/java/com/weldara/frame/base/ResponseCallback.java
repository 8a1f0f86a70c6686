/*
 * Generic callback with success, failure and completion hooks for a typed response.
 */
package com.weldara.frame.base;

public interface ResponseCallback<T> {
    void success(T response);

    void fail(String err);

    void finished(String err);
}
