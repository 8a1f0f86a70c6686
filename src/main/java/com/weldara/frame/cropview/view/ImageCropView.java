/*
 * Custom view that shows a bitmap behind a centred crop frame of a chosen aspect ratio and lets
 * the user drag and pinch the image. One Matrix maps bitmap pixels to view coordinates. reset
 * rebuilds the frame and the matrix when the image, ratio or view size changes, and each gesture
 * edits the matrix and then calls keepCropCovered so the frame stays on the image. getCroppedImage
 * inverts the same matrix to turn the frame back into bitmap pixels. onDraw paints the bitmap,
 * dims the four strips outside the frame and outlines the frame.
 */
package com.weldara.frame.cropview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片裁剪：居中显示按比例的裁剪框，图片铺满裁剪框，可拖动、双指缩放；
 * getCroppedImage 返回裁剪框内的原图区域
 */
public class ImageCropView extends View {

    /**
     * Longest side allowed after decoding; larger files are subsampled by powers of two.
     */
    private static final int MAX_BITMAP_SIDE = 2048;
    /**
     * Highest zoom, as a multiple of minScale.
     */
    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;
    /**
     * The frame's width-to-height ratio, as aspectX to aspectY.
     */
    private int aspectX = 1;
    private int aspectY = 1;
    /**
     * 图片刚好铺满裁剪框时的缩放比例，也是最小缩放
     */
    private float minScale;

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // The frame line is one dp wide.
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so that the new scale stays between minScale and MAX_ZOOM times
                // minScale. With minScale 0.5 and a current scale of 1.8, the upper bound is 4 ×
                // 0.5 / 1.8 ≈ 1.11, so a pinch factor of 1.3 becomes 1.11 and the scale ends at
                // 2.0.
                float factor = Math.max(minScale / currentScale(), Math.min(detector.getScaleFactor(), MAX_ZOOM * minScale / currentScale()));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepCropCovered();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are measured from the new position back to the old one, so they
                // are negated to move the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                keepCropCovered();
                return true;
            }
        });
    }

    /**
     * 加载本地图片（按 EXIF 方向旋转，过大时按 2 的幂缩小）
     */
    public void setImageFilePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only fills outWidth and outHeight.
        decode(path, options);
        options.inSampleSize = 1;
        // Integer halving: a 5000-pixel long side gives 5000, then 2500, then 1250, so
        // inSampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_BITMAP_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        bitmap = decode(path, options);
        if (bitmap != null) {
            int degrees = exifDegrees(path);
            if (degrees != 0) {
                Matrix rotate = new Matrix();
                rotate.postRotate(degrees);
                // The rotated copy swaps width and height for 90 and 270 degrees.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
            }
        }
        // reset is called even when decoding failed, and it returns early for a null bitmap.
        reset();
    }

    /**
     * Returns null if the file cannot be opened; in the bounds-only pass BitmapFactory also
     * returns null and only fills the options.
     */
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Maps the EXIF orientation tag to a clockwise rotation; mirrored orientations and unreadable
     * files give 0.
     */
    private static int exifDegrees(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 设置裁剪框宽高比
     */
    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        reset();
    }

    /**
     * 是否正在双指缩放
     */
    public boolean isChangingScale() {
        return scaleDetector.isInProgress();
    }

    /**
     * @return 裁剪框内的图片区域（原图像素），未加载图片时为 null
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        // Works back from the frame on screen to the bitmap pixels it covers.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF src = new RectF();
        inverse.mapRect(src, cropRect);
        // Rounding and clamping keep the region inside the bitmap, because createBitmap throws for
        // a region that reaches past the bitmap's edges.
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(src.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(src.height()));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /**
     * 按视图大小放置裁剪框（四周留 16dp），并让图片居中铺满裁剪框
     */
    private void reset() {
        // With no image or no layout size there is nothing to fit, so the work waits for
        // onSizeChanged or the next load.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float margin = 16 * getResources().getDisplayMetrics().density;
        float maxW = getWidth() - 2 * margin;
        float maxH = getHeight() - 2 * margin;
        // The frame starts at the full usable width and is fitted to the height if that makes it
        // too tall. For example, a 1080x1920 view at density 3 has a 48-pixel margin and a usable
        // area of 984x1824; a 4:3 ratio gives a 984x738 frame, which fits.
        float cropW = maxW;
        float cropH = cropW * aspectY / aspectX;
        if (cropH > maxH) {
            cropH = maxH;
            cropW = cropH * aspectX / aspectY;
        }
        cropRect.set((getWidth() - cropW) / 2, (getHeight() - cropH) / 2, (getWidth() + cropW) / 2, (getHeight() + cropH) / 2);
        // Taking the larger ratio makes the image cover the frame on both axes, with overflow on
        // at most one of them.
        minScale = Math.max(cropW / bitmap.getWidth(), cropH / bitmap.getHeight());
        matrix.setScale(minScale, minScale);
        // Centres the scaled image on the centre of the frame.
        matrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * minScale / 2, cropRect.centerY() - bitmap.getHeight() * minScale / 2);
        invalidate();
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // The scale is uniform and this matrix is never rotated, so the x scale stands for both
        // axes.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 平移图片，使裁剪框始终落在图片内
     */
    private void keepCropCovered() {
        // Maps the image bounds into view coordinates and shifts the image back just enough to
        // close any gap at the frame's edges. The scale never falls below minScale, so the image
        // is at least as large as the frame and only one side per axis can show a gap.
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        float dx = 0;
        float dy = 0;
        if (image.left > cropRect.left) {
            dx = cropRect.left - image.left;
        } else if (image.right < cropRect.right) {
            dx = cropRect.right - image.right;
        }
        if (image.top > cropRect.top) {
            dy = cropRect.top - image.top;
        } else if (image.bottom < cropRect.bottom) {
            dy = cropRect.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The scale detector sees every event so it can notice a second finger; scrolling is
        // skipped during a pinch so the two gestures do not both move the image.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        // Full-width strips go above and below the frame, and the side strips span only between
        // the frame's top and bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, maskPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect, framePaint);
    }
}
