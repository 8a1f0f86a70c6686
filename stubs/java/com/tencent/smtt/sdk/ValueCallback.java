// Stand-in for Tencent X5 / TBS (not served here): carried onto android.webkit.

package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
