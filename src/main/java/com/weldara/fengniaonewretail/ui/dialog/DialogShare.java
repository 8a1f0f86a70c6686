/*
 * Builds a share grid from three index-aligned arrays and routes a tapped entry to the matching
 * share action. initShareData turns each index into a ShareBean and hands the list to the
 * inherited adapter. onItemClick reads the bean back from that adapter, uses the inherited title,
 * content, imageUrl and url fields, then dismisses the dialog whichever branch ran.
 */
package com.weldara.fengniaonewretail.ui.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.frame.adapter.SharGridAdapter;
import com.weldara.frame.constants.LibConstants;
import com.weldara.frame.constants.LibConstants.Type;
import com.weldara.frame.data.bean.ShareBean;
import com.weldara.frame.dialog.LibDialogShare;
import com.weldara.frame.service.ShareService;

/**
 * @Descripotion: 自定义分享弹框
 */

public class DialogShare extends LibDialogShare {
	/**
	 * Icons, labels and share types are read in parallel by index, so entry i of each array
	 * describes one grid cell. initShareData loops over this array's length of 8, so the other two
	 * arrays must keep at least as many entries, in the same order.
	 */
	private int[] arrSharIvs= { R.drawable.share_moment,R.drawable.share_weixin,R.drawable.share_qzone,R.drawable.share_qq,
			R.drawable.share_sina,R.drawable.share_cloud,R.drawable.share_moment_c,R.drawable.share_copy};
	private int[]  sharNames={R.string.lib_share_wxmoment,R.string.lib_share_weixin,R.string.lib_share_qzone,R.string.lib_share_qq,
			R.string.lib_share_sina1,R.string.lib_share_cloud,R.string.lib_share_moment,R.string.lib_share_copy};
	private LibConstants.Type[] sharTypes={Type.WXMOMENT,Type.WEIXIN,Type.QZONE,Type.QQ,
			Type.SINA,Type.CLOUD,Type.MOMENT_C,Type.COPY};

	public DialogShare(Activity activity) {
		super(activity);
	}

    // 选择了哪种分享渠道后做处理,别修改
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int num,
                            long id) {
        SharGridAdapter mAdapter=(SharGridAdapter)parent.getAdapter();
        Type shareType=mAdapter.getItem(num).shareType;
        // An empty title is replaced by content, and the field keeps that value for later taps, so
        // shares without a title reuse the body text.
        title=StringUtils.isEmpty(title)?content:title;
        switch (shareType) {
            case WXMOMENT://微信朋友圈
                // The channel is offered only if the package com.tencent.mm is installed;
                // otherwise a toast asks the user to install it and no share call is made. An
                // empty url picks the overload without a link, so an image-only share is sent.
                if(AppUtils.isAppInstalled("com.tencent.mm")){
                    if(StringUtils.isEmpty(url)){
                        ShareService.shareImage(activity,Type.WXMOMENT,title,content,imageUrl);
                    }else{
                        ShareService.shareImage(activity,Type.WXMOMENT,title,content,imageUrl,url);
                    }
                }else{
                    ToastUtils.showShort(R.string.lib_please_install_wechat);
                }
                break;
            case WEIXIN://微信
                if(AppUtils.isAppInstalled("com.tencent.mm")){
                    if(StringUtils.isEmpty(url)){
                        ShareService.shareImage(activity,Type.WEIXIN,title,content,imageUrl);
                    }else{
                        ShareService.shareImage(activity,Type.WEIXIN,title,content,imageUrl,url);
                    }
                }else{
                    ToastUtils.showShort(R.string.lib_please_install_wechat);
                }
                break;
            case QZONE://qq空间
                // Same pattern as above, gated on the com.tencent.mobileqq package and its own
                // install prompt.
                if(AppUtils.isAppInstalled("com.tencent.mobileqq")){
                    if(StringUtils.isEmpty(url)){
                        ShareService.shareImage(activity,Type.QZONE,title,content,imageUrl);
                    }else{
                        ShareService.shareImage(activity,Type.QZONE,title,content,imageUrl,url);
                    }
                }else{
                    ToastUtils.showShort(R.string.lib_please_install_qq);
                }
                break;
            case QQ://qq好友
                if(AppUtils.isAppInstalled("com.tencent.mobileqq")){
                    if(StringUtils.isEmpty(url)){
                        ShareService.shareImage(activity,Type.QQ,title,content,imageUrl);
                    }else{
                        ShareService.shareImage(activity,Type.QQ,title,content,imageUrl,url);
                    }
                }else{
                    ToastUtils.showShort(R.string.lib_please_install_qq);
                }
                break;
            case SINA://新浪微博
                // There is no install check here, so the share is attempted whether or not a
                // client app is present.
                if(StringUtils.isEmpty(url)){
                    ShareService.shareImage(activity,Type.SINA,title,content,imageUrl);
                }else{
                    ShareService.shareImage(activity,Type.SINA,title,content,imageUrl,url);
                }
                break;
            case CLOUD://云分享
            case MOMENT_C://动态：无对应应用，交给系统分享
                // Both types always use the overload with url, even when it is empty, and pass the
                // tapped type through unchanged.
                ShareService.shareImage(activity,shareType,title,content,imageUrl,url);
                break;
            case COPY://复制连接
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts url on the clipboard under a plain-text label, replacing whatever the
                // clipboard held, and confirms with a toast.
                ClipData clip = ClipData.newPlainText("simple text", url);
                cm.setPrimaryClip(clip);
                ToastUtils.showShort(R.string.lib_copy_ok);
                break;
            default:
                break;
        }
        // Runs after every branch, including the install-prompt ones, so each tap closes the
        // dialog.
        dismiss();
    }

	@Override
	public void initShareData() {
		// Clearing first keeps repeated calls from duplicating the eight entries.
		list.clear();
		int len=arrSharIvs.length;
		for (int i = 0; i < len; i++) {
			ShareBean shareBean=new ShareBean();
			shareBean.iconResId=arrSharIvs[i];
			shareBean.txtResId=sharNames[i];
			shareBean.shareType=sharTypes[i];
			list.add(shareBean);
		}
		adapter.setList(list);
	}
}
