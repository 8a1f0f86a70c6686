/*
 * Supplies timestamp-based PNG file names and the directory images are saved to;
 * BitmapUtil.saveImage combines the two into its target file.
 */
package com.weldara.frame.util;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * @return 唯一的 png 图片文件名
     */
    public static String createImgFileNamePng() {
        return "IMG_" + System.currentTimeMillis() + ".png";
    }

    /**
     * 图片保存/下载目录：应用外部存储的 Pictures 目录（无外部存储时用内部存储），不存在则创建
     *
     * @return 目录的绝对路径
     */
    public static String createFilePath() {
        Context context = Utils.getApp();
        // getExternalFilesDir returns null when shared storage is unavailable, so the fallback is
        // files/Pictures in internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // Ensured on every call, so callers can write into the returned path straight away.
        FileUtils.createOrExistsDir(dir);
        return dir.getAbsolutePath();
    }
}
