package com.weldara.fengniaonewretail.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.data.bean.ShareCodeBean;
import com.weldara.frame.callback.ImageDisplayCallback;
import com.weldara.frame.util.ImageDisplayUtil;

/**
 * A banner page holder that builds one view per page. The view fields are set in createView and
 * reused by UpdateUI and by the background QR task.
 */
public class TookeenCodeAdapterView implements Holder<ShareCodeBean> {

    private RelativeLayout rlRoot;
    private ImageView ivCover;
    private ImageView ivCode;

    /**
     * Set in createView and read by initCode on a worker thread. This means createView must run
     * before UpdateUI, or the code is encoded at size 0.
     */
    private int codeSize;

    @Override
    public View createView(Context context) {
        View codeView = LayoutInflater.from(context).inflate(R.layout.item_tookeen_code, null);
        ivCover = codeView.findViewById(R.id.iv_cover);
        RelativeLayout.LayoutParams rlParams =  (RelativeLayout.LayoutParams)ivCover.getLayoutParams();
        rlParams.width = ScreenUtils.getScreenWidth();
        // The cover fills the screen width at a 1:1.78 ratio: on a 1080px screen that is 1080 by
        // 1922px.
        rlParams.height = (int)(ScreenUtils.getScreenWidth() * 1.78f);
        ivCover.setLayoutParams(rlParams);
        ivCode = codeView.findViewById(R.id.iv_code);
        RelativeLayout.LayoutParams rlCodeParams =  (RelativeLayout.LayoutParams)ivCode.getLayoutParams();
        // The QR view is a square one seventh of the screen width, so 154px on a 1080px screen.
        // The same value is used as the pixel size of the encoded bitmap.
        codeSize = ScreenUtils.getScreenWidth() / 7;
        rlCodeParams.width = rlCodeParams.height = codeSize;
        ivCode.setLayoutParams(rlCodeParams);
        return codeView;
    }

    @Override
    public void UpdateUI(Context context, int position, ShareCodeBean data) {
        // Starts QR encoding off the main thread first, then requests the cover image. The two
        // finish independently.
        initCode(context, ivCode, data);
        ImageDisplayUtil.display(context, data.getImgUrl(), ivCover, R.drawable.img_bg_default);
        // The cover is downloaded a second time as a bitmap and stored on the bean, so the bean
        // holds both the cover and QR bitmaps once both callbacks complete.
        ImageDisplayUtil.downloadImgBitmap(context, data.getImgUrl(), new ImageDisplayCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                data.setCoverBit(bitmap);
            }
        });
    }

    private void initCode(final Context context, final ImageView ivCode, final ShareCodeBean data) {
        // The single-thread pool runs encodings one at a time in submission order.
        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                // Encodes the bean's code string at codeSize pixels in the gray color, with the
                // launcher icon as the centre logo. This runs synchronously on the worker thread.
                final Bitmap codeBitmap = QRCodeEncoder.syncEncodeQRCode(data.getTookeeCode(), codeSize, ColorUtils.getColor(R.color.lib_gray_3), logo);
                data.setCodeBit(codeBitmap);
                if(null != ivCode) {
                    // Posting moves the bitmap assignment onto the view's UI thread, because views
                    // must not be changed from the worker thread.
                    ivCode.post(new Runnable() {
                        @Override
                        public void run() {
                            ivCode.setImageBitmap(codeBitmap);
                        }
                    });
                }
            }
        });
    }
}
