/*
 * Image loading callback where only onSuccess(Bitmap) is required; the size, start, failure and
 * stop hooks do nothing by default.
 */
package com.weldara.frame.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public abstract class ImageDisplayCallback {
    public abstract void onSuccess(Bitmap bitmap);

    public void onSuccess(int width, int height) {}

    public void onStart(){ }

    public void onLoadFailed(Drawable drawable) {

    }

    public void onStop() {
    }
}
