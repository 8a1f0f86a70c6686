/*
 * Base for the app's activities that runs the setup each one would otherwise repeat. onCreate sets
 * the layout and stores the activity in both context fields, registers with the event bus if
 * asked, binds views, and then calls init and setListeners in that order. onDestroy cancels OkGo
 * requests tagged with this activity, unbinds views and unregisters. The loading and share dialogs
 * are built on first use and then reused, and the navigation helpers build an Intent from a class
 * and optional extras.
 */
package com.weldara.frame.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weldara.frame.R;
import com.weldara.frame.dialog.LibDialogShare;
import com.weldara.frame.dialog.SHLoading;
import com.weldara.frame.util.EventBusUtil;
import com.lzy.okgo.OkGo;

/**
 * Activity基类：布局、ButterKnife、EventBus、加载框、分享框、跳转，以及按本页 tag 取消 OkGo 请求
 */
public abstract class LibBaseActivity extends AppCompatActivity {
    /** 分享对话框，子类可换成自己的 LibDialogShare 子类 */
    public LibDialogShare shareDialog;
    /** 加载对话框 */
    private SHLoading scLoding;
    protected Context mContext;
    protected Activity mActivity;
    private Unbinder mUnbinder;

    /**
     * 功能描述：布局文件（在 setContentView 之前调用）
     */
    protected abstract int getLayoutID();

    /**
     * 功能描述：初始化，此时控件已绑定
     */
    protected abstract void init();

    /**
     * 功能描述：设置监听，在 init 之后调用
     */
    protected void setListeners() {}

    /**
     * 功能描述：是否使用event bus，onCreate 与 onDestroy 中须返回同一值
     */
    public abstract boolean isUserEventBus();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up views in the
        // inflated layout; init then runs with every bound view ready.
        setContentView(getLayoutID());
        mActivity = this;
        mContext = this;
        if (isUserEventBus()) {
            EventBusUtil.register(this);
        }
        mUnbinder = ButterKnife.bind(this);
        init();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests that were tagged with this activity instance are cancelled here.
        OkGo.getInstance().cancelTag(this);//请求取消
        // Unbinder.EMPTY means there was nothing to bind, so there is nothing to unbind.
        if (mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
        if (isUserEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * 功能描述：显示加载对话框（只创建一次，之后复用）
     */
    public void showLodingDialog() {
        // The dialog is built once: the back key can cancel it but outside touches cannot. The
        // isShowing check makes repeated calls harmless.
        if (scLoding == null && mContext != null) {
            scLoding = new SHLoading(mContext);
            scLoding.setCancelable(true);
            scLoding.setCanceledOnTouchOutside(false);
        }
        if (scLoding != null && !scLoding.isShowing()) scLoding.show();
    }

    /**
     * 功能描述：关闭加载对话框
     */
    public void dissmissDialog() {
        if (scLoding != null && scLoding.isShowing()) scLoding.dismiss();
    }

    /**
     * 功能描述：显示分享对话框
     */
    public void showShare(String title, String content, String url, String imgUrl) {
        // The field is public, so a subclass can assign its own share dialog before this runs; if
        // none is set, the base dialog is built. initShareData runs after show, so channels are
        // filled in while the dialog is already visible.
        if (shareDialog == null) shareDialog = new LibDialogShare(this);
        shareDialog.show(title, content, url, imgUrl);
        shareDialog.initShareData();
    }

    /**
     * 功能描述：跳转到另一个Activity（右进左出动画）
     */
    protected void start(Class<?> clazz) {
        start(clazz, null);
    }

    protected void start(Class<?> clazz, Bundle pBundle) {
        Intent intent = new Intent(this, clazz);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        // The transition has to be requested right after startActivity to apply to this launch.
        overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.anim_translate_right_to_left_exit);
    }

    /**
     * 功能描述：跳转到另一个Activity（无动画）
     */
    protected void openActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 功能描述：跳转后关闭当前Activity
     */
    protected void openActivityThenKill(Class<?> clazz) {
        openActivityThenKill(clazz, null);
    }

    /**
     * Going through start keeps the slide animation for the new screen, and finish then removes
     * this activity from the back stack.
     */
    protected void openActivityThenKill(Class<?> clazz, Bundle pBundle) {
        start(clazz, pBundle);
        finish();
    }
}
