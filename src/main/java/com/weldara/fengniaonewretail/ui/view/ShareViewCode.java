/*
 * Lays out an off-screen poster of a cover image with a QR code and renders it to a Bitmap. The
 * constructor sizes both images from the screen width. setShareInfo fills them, caching the QR
 * code and the cover on the bean so that repeat calls skip the encoding and the download.
 * createImage draws whatever images are currently set, so it belongs after setShareInfo reports
 * success.
 */
package com.weldara.fengniaonewretail.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.callback.DownloadCallback;
import com.weldara.fengniaonewretail.data.bean.ShareCodeBean;
import com.weldara.frame.callback.ImageDisplayCallback;
import com.weldara.frame.util.ImageDisplayUtil;

/**
 * 分享码海报：离屏排版封面图和二维码（同 item_tookeen_code），createImage 绘制成 Bitmap
 */
public class ShareViewCode extends FrameLayout {

    private ImageView ivCover;
    private ImageView ivCode;
    private int width;
    private int height;

    public ShareViewCode(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_tookeen_code, this);
        width = ScreenUtils.getScreenWidth();
        // Fixed 1.78 ratio: a screen 1080 px wide gives a poster 1922 px tall (1922.4 truncated).
        height = (int) (width * 1.78f);
        ivCover = findViewById(R.id.iv_cover);
        // These casts require iv_cover and iv_code to sit directly in a RelativeLayout in
        // item_tookeen_code; any other parent type throws ClassCastException.
        RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
        coverParams.width = width;
        coverParams.height = height;
        ivCode = findViewById(R.id.iv_code);
        RelativeLayout.LayoutParams codeParams = (RelativeLayout.LayoutParams) ivCode.getLayoutParams();
        // The code's side is a seventh of the width, e.g. 1080 / 7 = 154 px, and the QR bitmap is
        // encoded at the same size.
        codeParams.width = codeParams.height = width / 7;
    }

    /**
     * 准备封面图和二维码，完成后回调 onSuccess（file 为 null，调用方随后 createImage）
     */
    public void setShareInfo(ShareCodeBean bean, DownloadCallback callback) {
        if (bean.getCodeBit() == null) {
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            // Encodes the tookee code in gray with the launcher icon as its logo. The encoding
            // runs synchronously on the calling thread.
            bean.setCodeBit(QRCodeEncoder.syncEncodeQRCode(bean.getTookeeCode(), width / 7, ColorUtils.getColor(R.color.lib_gray_3), logo));
        }
        ivCode.setImageBitmap(bean.getCodeBit());
        // A cached cover completes the call at once, inside this method.
        if (bean.getCoverBit() != null) {
            ivCover.setImageBitmap(bean.getCoverBit());
            callback.onSuccess(null);
            return;
        }
        ImageDisplayUtil.downloadImgBitmap(getContext(), bean.getImgUrl(), new ImageDisplayCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                bean.setCoverBit(bitmap);
                ivCover.setImageBitmap(bitmap);
                callback.onSuccess(null);
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
                // On a failed download the QR code is already set but the cover is not, and onFail
                // carries a message string.
                callback.onFail(getContext().getString(R.string.lib_down_load_error));
            }
        });
    }

    public Bitmap createImage() {
        // Measure and layout are run by hand with exact sizes because this view is never attached
        // to a window, so it gets no layout pass of its own.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
        // ARGB_8888 takes 4 bytes per pixel, so 1080 x 1922 needs about 8.3 MB, and each call
        // allocates a new bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
