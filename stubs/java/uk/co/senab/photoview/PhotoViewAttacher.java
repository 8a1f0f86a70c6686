// Stand-in for PhotoView (the served 1.2.4 lacks onOutsidePhotoTap()): holds the tap listener type.

package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x、y 为点击处在图片内的比例（0~1） */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
