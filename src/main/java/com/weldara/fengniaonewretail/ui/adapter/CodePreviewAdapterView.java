/*
 * Shows share posters as ConvenientBanner pages, one ShareCodeBean per page. UpdateUI looks for a
 * poster in this order: an in-memory bitmap, then a stored file path, and otherwise draws a new
 * poster through ShareViewCode behind a loading dialog. A drawn poster is saved and its path is
 * written back into the bean, so the next bind of that page takes the path branch. Taps and long
 * presses go to the optional listener.
 */
package com.weldara.fengniaonewretail.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.callback.DownloadCallback;
import com.weldara.fengniaonewretail.data.bean.ShareCodeBean;
import com.weldara.fengniaonewretail.ui.view.ShareViewCode;
import com.weldara.frame.util.BitmapUtil;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.ToastUtil;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CodePreviewAdapterView implements Holder<ShareCodeBean> {

    private OnItemClickListener listener;
    private PhotoView pvCover;
    private ImageView ivDown;
    private BaseActivity activity;

    @Override
    public View createView(Context context) {
        // The cast throws ClassCastException unless the banner's context is a BaseActivity, and
        // the dialog and string calls below need that type.
        activity = (BaseActivity) context;

        //加载你的布局，相当于新建一个view,传出去使用
        View view = LayoutInflater.from(context).inflate(R.layout.item_code_preview, null);
        pvCover = view.findViewById(R.id.pv_cover);
        ivDown = view.findViewById(R.id.iv_down);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, final ShareCodeBean data) {
        // The button is reset on each bind, and each branch that has a poster turns it back on.
        ivDown.setVisibility(View.GONE);
        if (data.getPostersBit() != null) {
            pvCover.setImageBitmap(data.getPostersBit());
            ivDown.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isEmpty(data.getPostersPath())) {
            //绑定你的数据
            ImageDisplayUtil.display(context, data.getPostersPath(), pvCover, R.drawable.img_bg_default);
            ivDown.setVisibility(View.VISIBLE);
        } else {
            //下载背景图绘制海报
            activity.showLodingDialog();
            final ShareViewCode viewCode = new ShareViewCode(activity);
            viewCode.setShareInfo(data, new DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    // Runs once ShareViewCode reports success. The poster is rendered from that
                    // view, shown, and then saved, so later binds reuse the file instead of
                    // drawing it again.
                    Bitmap bitmap = viewCode.createImage();
                    pvCover.setImageBitmap(bitmap);
                    activity.dissmissDialog();
                    // 保存海报到本地，记录路径
                    String path = BitmapUtil.saveImage(activity, bitmap).getAbsolutePath();
                    data.setPostersPath(path);
                    ivDown.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFail(String msg) {
                    // Only the dialog is closed and the message is shown. The bean gets no path,
                    // so the next bind of this page tries drawing again.
                    activity.dissmissDialog();
                    ToastUtils.showShort(msg);
                }
            });
        }

        // Handlers are attached only when a poster exists at bind time. A page that is still
        // drawing gets them on a later bind, once the bean carries the saved path.
        if (data.getPostersBit() != null || !StringUtils.isEmpty(data.getPostersPath())) {
            pvCover.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }

                @Override
                public void onOutsidePhotoTap() {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });

            pvCover.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onLongClick(position);
                    }
                    // Returning true consumes the long press even when no listener is set.
                    return true;
                }
            });
            ivDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showShort(activity.getString(R.string.str_img_save_phone_path, data.getPostersPath()));
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    /**
     * 设置点击事件
     *
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
