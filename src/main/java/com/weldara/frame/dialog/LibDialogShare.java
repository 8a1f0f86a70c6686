package com.weldara.frame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.frame.R;
import com.weldara.frame.adapter.SharGridAdapter;
import com.weldara.frame.constants.LibConstants.Type;
import com.weldara.frame.data.bean.ShareBean;
import com.weldara.frame.service.ShareService;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享对话框：底部弹出的渠道宫格，选中后交给 ShareService；子类可改渠道（initShareData）与处理（onItemClick）
 */
public class LibDialogShare extends Dialog implements AdapterView.OnItemClickListener {
    private static final int[] ICONS = {R.drawable.share_moment, R.drawable.share_weixin, R.drawable.share_qzone,
            R.drawable.share_qq, R.drawable.share_sina, R.drawable.share_cloud, R.drawable.share_moment_c, R.drawable.share_copy};
    private static final int[] NAMES = {R.string.lib_share_wxmoment, R.string.lib_share_weixin, R.string.lib_share_qzone,
            R.string.lib_share_qq, R.string.lib_share_sina1, R.string.lib_share_cloud, R.string.lib_share_moment, R.string.lib_share_copy};

    protected Activity activity;
    protected String title;
    protected String content;
    protected String url;
    protected String imageUrl;
    protected List<ShareBean> list = new ArrayList<>();
    protected SharGridAdapter adapter;

    public LibDialogShare(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_dialog_share);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new SharGridAdapter(activity);
        GridView gridView = findViewById(R.id.lib_gv_share);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        findViewById(R.id.lib_tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * 显示对话框
     *
     * @param title    标题
     * @param content  描述
     * @param url      链接
     * @param imageUrl 图片地址
     */
    public void show(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        show();
    }

    /**
     * 默认 8 个渠道
     */
    public void initShareData() {
        list.clear();
        Type[] types = Type.values();
        for (int i = 0; i < types.length; i++) {
            ShareBean bean = new ShareBean();
            bean.iconResId = ICONS[i];
            bean.txtResId = NAMES[i];
            bean.shareType = types[i];
            list.add(bean);
        }
        adapter.setList(list);
    }

    /**
     * 微信、QQ 渠道须已安装对应应用；复制渠道复制链接；CLOUD、MOMENT_C 不处理。选后关闭对话框
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Type type = adapter.getItem(position).shareType;
        title = StringUtils.isEmpty(title) ? content : title;
        switch (type) {
            case WXMOMENT:
            case WEIXIN:
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    share(type);
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_wechat);
                }
                break;
            case QZONE:
            case QQ:
                if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    share(type);
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_qq);
                }
                break;
            case SINA:
                share(type);
                break;
            case COPY:
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("simple text", url));
                ToastUtils.showShort(R.string.lib_copy_ok);
                break;
            default:
                break;
        }
        dismiss();
    }

    private void share(Type type) {
        if (StringUtils.isEmpty(url)) {
            ShareService.shareImage(activity, type, title, content, imageUrl);
        } else {
            ShareService.shareImage(activity, type, title, content, imageUrl, url);
        }
    }
}
