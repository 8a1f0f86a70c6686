/*
 * Runs on the IntentService worker thread and refreshes launch settings. It saves and uploads the
 * push tag set only when it changed, registers for push on every run, then records the app version
 * if it differs.
 */
package com.weldara.fengniaonewretail.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.SPUtils;
import com.weldara.fengniaonewretail.upush.UPushService;
import com.weldara.frame.util.SPUtil;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 普通app启动，会通过本地服务去加载一些配置数据
 */
public class ConfigDataService extends IntentService {
    private static final String TAG = "ConfigDataService";

    public ConfigDataService() {
        // The string given to super only names the worker thread.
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

    /**
     * 配置数据
     *
     * @param context
     */
    private void configData(Context context){
        //1.检查push tag，用于区分设备标签
        Set<String> tagSet = new LinkedHashSet<>();
        tagSet.add("appVersion_" + AppUtils.getAppVersionName());
        tagSet.add("channel_" + MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));
        tagSet.add("client_" + "Android");

        // Compared by toString text, so any change in version name, channel or client text
        // triggers both the local save and UPushService.saveTag.
        if(!SPUtil.getStringSet("push_tag").toString().equals(tagSet.toString())) {
            SPUtils.getInstance(AppUtils.getAppPackageName()).put("push_tag",tagSet);
            UPushService.saveTag(context, tagSet);
        }
        //2.保存push Token
       UPushService.pushRegistration(context);

        //3.记录app版本数据
        if (SPUtil.getInt("app_version_code") != AppUtils.getAppVersionCode()) {
            // Example: a stored code of 5 and a current code of 6 rewrites both code and name;
            // equal codes leave the stored name untouched.
            SPUtil.put("app_version_code", AppUtils.getAppVersionCode());
            SPUtil.put("app_version_name", AppUtils.getAppVersionName());
        }
    }
}
