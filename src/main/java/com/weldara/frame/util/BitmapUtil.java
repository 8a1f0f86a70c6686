/*
 * Writes bitmaps to disk and re-encodes image files. saveImage puts a PNG in the directory from
 * FileUtil.createFilePath(), names it with FileUtil.createImgFileNamePng(), and then calls
 * updateGallery so the media scanner indexes it. compressReSave reads a file, decodes it,
 * re-encodes it under a byte limit and writes the result as a new file in the app cache directory.
 */
package com.weldara.frame.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 把图片存为 png 到 {@link FileUtil#createFilePath()} 目录，并通知相册
     *
     * @return 保存的文件
     */
    public static File saveImage(Context context, Bitmap bitmap) {
        File file = new File(FileUtil.createFilePath(), FileUtil.createImgFileNamePng());
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG);
        updateGallery(context, file);
        return file;
    }

    /**
     * 通知媒体库扫描该文件，使其出现在相册中
     */
    public static void updateGallery(Context context, File file) {
        // Passing null MIME types lets the scanner infer the type from the file extension. With a
        // null callback, the caller gets no notice when scanning completes.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * 压缩图片（jpg，降低质量直至不超过 maxKb）并另存到缓存目录
     *
     * @return 压缩后文件的路径
     */
    public static String compressReSave(String srcPath, Context context, int maxKb) {
        // maxKb * 1024L multiplies in long, so a limit of 200 becomes 204800 bytes with no int
        // overflow.
        byte[] bytes = ImageUtils.compressByQuality(ImageUtils.getBitmap(FileIOUtils.readFile2BytesByStream(srcPath), 0), maxKb * 1024L);
        // The timestamp gives each call a new file; nothing here deletes earlier ones.
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileIOUtils.writeFileFromBytesByStream(file, bytes);
        return file.getAbsolutePath();
    }
}
