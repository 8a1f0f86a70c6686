/*
 * Reports how a download ended: the resulting file on success or a message on failure.
 */
package com.weldara.fengniaonewretail.callback;

import java.io.File;

/**
 * 下载回调
 */
public interface DownloadCallback {

    void onSuccess(File file);

    void onFail(String msg);
}
