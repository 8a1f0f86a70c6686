/*
 * Static helpers that load images into ImageViews through GlideApp, fetch a raw bitmap, and clear
 * Glide's disk cache. String overloads that test RegexUtils.isURL load URLs directly; other paths
 * are wrapped in a File and passed to the matching File overload, while the sized String overloads
 * skip that test and give the string to Glide as is. Every display load caches only the decoded
 * resource (DiskCacheStrategy.RESOURCE). Every display and displayError overload except the
 * three-argument String one returns at once on an empty source or a null ImageView.
 */
package com.weldara.frame.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldara.frame.GlideApp;
import com.weldara.frame.R;
import com.weldara.frame.callback.ImageDisplayCallback;

import java.io.File;

/**
 * 图片展示工具
 */
public class ImageDisplayUtil {

    /////////////////   展示图片    //////////////////////////

    /**
     * 展示图片
     *
     * @param context   上下文
     * @param filePath  加载路径
     * @param imageView ImageView
     */
    public static void display(Context context, String filePath, ImageView imageView) {
        // No empty or null-view check here: any non-URL path, null included, goes to the File
        // overload, which does the null checks.
        if (RegexUtils.isURL(filePath)) {
            GlideApp.with(context)
                    .load(filePath)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        } else {
            // A null path becomes a null File instead of reaching the File constructor, which
            // would throw NullPointerException, so the File overload's null check ends the call.
            display(context, filePath == null ? null : new File(filePath), imageView);
        }
    }

    /**
     * display image
     *
     * @param context          上下文
     * @param filePath         加载路径
     * @param imageView        ImageView
     * @param defaultImgResule 指定默认加载占位图
     */
    public static void display(Context context, String filePath, ImageView imageView, int defaultImgResule) {
        if (StringUtils.isEmpty(filePath) || imageView == null) {
            return;
        }
        // URLs get only the placeholder, but a local path goes to the File overload, which also
        // shows defaultImgResule on error, so the two branches differ when loading fails.
        if (RegexUtils.isURL(filePath)) {

            GlideApp.with(context)
                    .load(filePath)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(defaultImgResule).into(imageView);
        } else {
            display(context, new File(filePath), imageView, defaultImgResule);
        }
    }

    /**
     * display image
     *
     * @param context          上下文
     * @param filePath         加载路径
     * @param imageView        ImageView
     * @param defaultImgResule 加载错误时显示的图片
     */
    public static void displayError(Context context, String filePath, ImageView imageView, int defaultImgResule) {
        if (StringUtils.isEmpty(filePath) || imageView == null) {
            return;
        }
        if (RegexUtils.isURL(filePath)) {

            // Nothing is shown while loading; defaultImgResule appears only if the request fails.
            GlideApp.with(context)
                    .load(filePath)
                    .error(defaultImgResule)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);

        } else {
            displayError(context, new File(filePath), imageView, defaultImgResule);
        }
    }

    /**
     * 指定显示图片宽高
     *
     * @param context          上下文
     * @param filePath         加载路径
     * @param imageView        ImageView
     * @param defaultImgResule 指定默认加载占位图
     * @param imgW             宽
     * @param imgH             高
     */
    public static void display(Context context, String filePath, ImageView imageView, int defaultImgResule, int imgW, int imgH) {
        if (StringUtils.isEmpty(filePath) || imageView == null) {
            return;
        }
        // No URL test: Glide resolves the string itself, and override asks for an imgW by imgH
        // pixel target instead of waiting for the ImageView's measured size.
        GlideApp.with(context)
                .load(filePath)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(defaultImgResule)
                .override(imgW, imgH).into(imageView);
    }


    /**
     * 指定显示图片宽高
     *
     * @param context   上下文
     * @param filePath  加载路径
     * @param imageView ImageView
     * @param imgW      宽
     * @param imgH      高
     */
    public static void display(Context context, String filePath, ImageView imageView, int imgW, int imgH) {
        if (StringUtils.isEmpty(filePath) || imageView == null) {
            return;
        }
        GlideApp.with(context)
                .load(filePath)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(imgW, imgH).into(imageView);
    }


    ///////////    本地显示图片
    //指定显示图片宽高
    public static void display(Context context, File file, ImageView imageView, int imgW, int imgH) {
        if (file == null || imageView == null) {
            return;
        }
        // Same sizing as the String variant; a File source needs no URL test.
        GlideApp.with(context)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(imgW, imgH).into(imageView);
    }

    /**
     * 展示本地图片
     */
    public static void display(Context context, File file, ImageView imageView) {
        if (file == null || imageView == null) {
            return;
        }
        GlideApp.with(context)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * 指定默认加载图片
     */
    public static void display(Context context, File file, ImageView imageView, int defaultImgResule) {
        if (file == null || imageView == null) {
            return;
        }
        // One resource serves as both placeholder and error image, so a missing or undecodable
        // file leaves the default showing.
        GlideApp.with(context)
                .load(file)
                .error(defaultImgResule)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(defaultImgResule)
                .into(imageView);
    }

    /**
     * 加载错误时 直接使用占位图
     *
     * @param defaultImgResule 加载错误时显示的图片
     */
    public static void displayError(Context context, File file, ImageView imageView, int defaultImgResule) {
        if (file == null || imageView == null) {
            return;
        }
        GlideApp.with(context)
                .load(file)
                .error(defaultImgResule)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }


    /////////////////   下载图片    //////////////////////////

    /**
     * 下载图片资源成功后回调
     *
     * @param imgUrl   图片链接地址
     * @param callback 下载完成后回调
     */
    public static void downloadImgBitmap(Context context, String imgUrl, ImageDisplayCallback callback) {
        // No diskCacheStrategy is set, so Glide's default applies, and a SimpleTarget built
        // without a size requests the bitmap at its original dimensions. Results come only through
        // the two target callbacks; with a null callback they are dropped.
        GlideApp.with(context)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (null != callback) {
                            callback.onSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (null != callback) {
                            callback.onLoadFailed(errorDrawable);
                        }
                    }
                });
    }

    /**
     * 清除磁盘缓存
     * 在子线程执行
     */
    public static void clearDiskCache(final Context context) {

        // Glide's clearDiskCache must not run on the main thread, so it is queued on ThreadUtils'
        // single-thread pool, where repeated calls run one after another.
        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {

                GlideApp.get(context).clearDiskCache();
                // Runs after the clear returns, so the toast appears only once the cache is gone.
                ToastUtil.showShort(R.string.lib_clear_disk_cache);
            }
        });
    }

}
