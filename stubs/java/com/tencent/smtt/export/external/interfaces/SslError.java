// Stand-in for Tencent X5 / TBS (not served here): carried onto android.webkit.

package com.tencent.smtt.export.external.interfaces;

/** 只作类型使用 */
public interface SslError {
}
