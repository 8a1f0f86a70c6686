/*
 * Share dialog that fills the inherited list with eight targets and sends a tapped item to
 * ShareService, the clipboard or a toast. initShareData turns three index-aligned arrays into
 * ShareBean cells for the adapter. onItemClick reads the clicked cell's shareType back from that
 * adapter. The inherited title, content, imageUrl and url fields carry what is shared, and every
 * tap ends by dismissing the dialog.
 */
package com.weldara.user_lib.ui.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.frame.adapter.SharGridAdapter;
import com.weldara.frame.constants.LibConstants;
import com.weldara.frame.data.bean.ShareBean;
import com.weldara.frame.dialog.LibDialogShare;
import com.weldara.frame.service.ShareService;
import com.weldara.user_lib.R;

/**
 * 分享弹框
 */

public class DialogShare extends LibDialogShare {
    /**
     * arrSharIvs, sharNames and sharTypes are read at the same index, so entry i of each describes
     * one cell. The loop is bounded by arrSharIvs.length, so the other two must be at least that
     * long or initShareData throws ArrayIndexOutOfBoundsException.
     */
    private int[] arrSharIvs = new int[]{
            R.drawable.share_moment,
            R.drawable.share_weixin,
            R.drawable.share_qzone,
            R.drawable.share_qq,
            R.drawable.share_sina,
            R.drawable.share_cloud,
            R.drawable.share_moment_c,
            R.drawable.share_copy};

    private int[] sharNames = new int[]{
            R.string.lib_share_wxmoment,
            R.string.lib_share_weixin,
            R.string.lib_share_qzone,
            R.string.lib_share_qq,
            R.string.lib_share_sina1,
            R.string.lib_share_cloud,
            R.string.lib_share_moment,
            R.string.lib_share_copy};

    private LibConstants.Type[] sharTypes = {
            LibConstants.Type.WXMOMENT,
            LibConstants.Type.WEIXIN,
            LibConstants.Type.QZONE,
            LibConstants.Type.QQ,
            LibConstants.Type.SINA,
            LibConstants.Type.CLOUD,
            LibConstants.Type.MOMENT_C,
            LibConstants.Type.COPY};

    public DialogShare(Activity activity) {
        super(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is taken from the adapter rather than the arrays, so the inherited adapter must
        // be a SharGridAdapter for this cast to hold.
        ShareBean entity = ((SharGridAdapter) adapterView.getAdapter()).getItem(position);
        LibConstants.Type type = entity.shareType;
        // An empty title is replaced by content. The field itself is overwritten, so later taps
        // see the new value.
        title = StringUtils.isEmpty(title) ? content : title;
        switch (type) {
            case WXMOMENT:  //微信朋友圈
                // WeChat targets need com.tencent.mm installed. Otherwise only a toast shows and
                // nothing is shared, though the dialog still closes.
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    // An empty url picks the overload without a link: url "" shares title, content
                    // and imageUrl only, while a non-empty url is passed as the last argument.
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.WXMOMENT, title, content, imageUrl);
                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.WXMOMENT, title, content, imageUrl, url);
                    }
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_wechat);
                }
                break;

            case WEIXIN: //微信好友
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.WEIXIN, title, content, imageUrl);
                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.WEIXIN, title, content, imageUrl, url);
                    }
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_wechat);
                }
                break;

            case QZONE: //qq空间
                // QQ targets check com.tencent.mobileqq in the same way.
                if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.QZONE, title, content, imageUrl);
                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.QZONE, title, content, imageUrl, url);
                    }
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_qq);
                }
                break;
            case QQ: //qq好友
                if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.QQ, title, content, imageUrl);
                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.QQ, title, content, imageUrl, url);
                    }
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_qq);
                }
                break;
            case SINA: //新浪微博
                // Weibo has no install check, unlike the other app targets.
                if (StringUtils.isEmpty(url)) {
                    ShareService.shareImage(activity, LibConstants.Type.SINA, title, content, imageUrl);
                } else {
                    ShareService.shareImage(activity, LibConstants.Type.SINA, title, content, imageUrl, url);
                }
                break;
            case CLOUD: //云分享
            case MOMENT_C: //动态
                // No target app: the system share sheet.
                ShareService.shareImage(activity, type, title, content, imageUrl, url);
                break;
            case COPY: //复制
                // Copies only url, not title or content, as plain text labelled "simple text",
                // then confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("simple text", url));
                ToastUtils.showShort(R.string.lib_copy_ok);
                break;
        }
        dismiss();
    }

    @Override
    public void initShareData() {
        // Clearing first keeps repeated calls from adding duplicate cells; afterwards the list
        // holds arrSharIvs.length items in array order.
        list.clear();
        int len = arrSharIvs.length;
        for (int i = 0; i < len; i++) {
            ShareBean entity = new ShareBean();
            entity.iconResId = arrSharIvs[i];
            entity.txtResId = sharNames[i];
            entity.shareType = sharTypes[i];
            list.add(entity);
        }
        adapter.setList(list);
    }
}
