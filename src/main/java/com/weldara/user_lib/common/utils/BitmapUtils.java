/*
 * Shrinks bitmaps in two steps and writes bitmaps as JPEG files in the app's internal cache
 * directory, returning the absolute path.
 */
package com.weldara.user_lib.common.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 压缩图片：边长不超过 1280，质量压到 200KB 以内
     */
    public static Bitmap comp(Bitmap src) {
        Bitmap small = ImageUtils.compressBySampleSize(src, 1280, 1280);
        // The quality pass yields bytes under the size cap, which are decoded back, so callers get
        // a new bitmap rather than src.
        return ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(small, 200 * 1024L));
    }

    /**
     * 把图片存为 jpg 到应用缓存目录
     *
     * @return 文件的绝对路径
     */
    public static String saveImageToSD(Bitmap bm) {
        File file = new File(PathUtils.getInternalAppCachePath(), "img_" + System.currentTimeMillis() + ".jpg");
        ImageUtils.save(bm, file, Bitmap.CompressFormat.JPEG);
        return file.getAbsolutePath();
    }
}
