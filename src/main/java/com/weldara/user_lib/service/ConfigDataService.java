/*
 * IntentService whose onHandleIntent runs configData on the service's worker thread for each
 * intent and then logs a start message.
 */
package com.weldara.user_lib.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;

public class ConfigDataService extends IntentService {

    private static final String TAG = "ConfigDataService";

    /**
     * IntentService requires a worker-thread name; the one passed here is a single space.
     */
    public ConfigDataService() {
        super(" ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        configData(this);
        LogUtils.i(TAG,"本地配置服务启动");
    }

    private void configData(Context context) {

    }
}
