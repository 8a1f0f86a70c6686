/*
 * Lets a presenter reach its view only through a weak reference, so getView returns null after
 * detachView or once the view has been garbage-collected, and callers must check for null before
 * using it.
 */
package com.weldara.frame.base;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类，弱引用持有 View，避免 Activity 泄漏
 */
public abstract class LibBasePresenter<V extends LibBaseView> {

    private WeakReference<V> mViewRef;

    /**
     * 绑定View，可重复调用（每次 onResume 都会再次绑定）
     */
    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * @return 已绑定的View，解绑后为 null
     */
    protected V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}
