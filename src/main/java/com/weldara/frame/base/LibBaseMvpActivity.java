/*
 * Base activity for MVP screens. onCreate sets the layout, creates the presenter through
 * initPresenter and attaches this view, registers with the event bus when the subclass opts in,
 * and binds ButterKnife views, all before initView and initData run, so both hooks can use the
 * presenter and bound views. onDestroy undoes these steps and cancels OkGo requests tagged with
 * this activity. A single lazily built SHLoading dialog is shared by the showLodingDialog
 * overloads and dissmissDialog, which back the LibBaseView showLoading and dismissLoading calls.
 */
package com.weldara.frame.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldara.frame.dialog.LibDialogShare;
import com.weldara.frame.dialog.SHLoading;
import com.weldara.frame.util.EventBusUtil;
import com.lzy.okgo.OkGo;

/**
 * T is the presenter type created by initPresenter; the activity hands itself to that presenter as
 * its LibBaseView.
 */
public abstract class LibBaseMvpActivity<V extends LibBaseView, T extends LibBasePresenter> extends AppCompatActivity implements LibBaseView{
    public T mPresenter;
    /** 分享对话框 */
    public LibDialogShare shareDialog;
    /** 加载对话框 */
    private SHLoading scLoding;
    protected Context mContext;
    protected Activity mActivity;
    private Unbinder mUnbinder ;

    /**
     * 子类复写<br>
     * 功能描述：初始化View
     */
    protected abstract void initView();

    /**
     * 子类复写<br>
     * 功能描述：初始化数据
     */
    protected abstract void initData();

    /**
     * 子类复写<br>
     * 功能描述：初始化Presenter
     * @return Presenter 的实例
     */
    protected abstract T initPresenter();

    /**
     * 子类复写<br>
     * 功能描述：初始化绑定布局文件
     * @return View 的id
     */
    protected abstract int initLayout();

    /**
     * 子类复写<br>
     * 功能描述：是否使用event bus
     * @return boolean 是否使用event bus
     */
    public abstract boolean isUserEventBus();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind below, because binding looks views
        // up in it.
        setContentView(initLayout());
        mActivity = this;
        mContext = this;
        // initPresenter may return null, and every presenter call in this class is guarded by a
        // null check.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            // MVP绑定View
            mPresenter.attachView(this);
        }
        if (isUserEventBus()) {
            EventBusUtil.register(this);
        }

        // Binding runs before initView, so initView and initData can use the bound fields.
        mUnbinder = ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached and dropped so it no longer refers to this destroyed activity.
        if (mPresenter != null) {
            //MVP解绑View
            mPresenter.detachView();
            mPresenter = null;
        }
        // Only requests whose tag is this activity are cancelled; requests with other tags keep
        // running.
        OkGo.getInstance().cancelTag(this);//请求取消
        // ButterKnife returns Unbinder.EMPTY when nothing was bound, so only a real binder is
        // unbound.
        if (mUnbinder != Unbinder.EMPTY)mUnbinder.unbind();

        // isUserEventBus is asked again here, so it must return the same value as in onCreate for
        // register and unregister to pair up.
        if (isUserEventBus()) {
            EventBusUtil.unregister(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // The presenter is attached in onCreate and again on every resume, so attachView is
            // called repeatedly with the same view.
            mPresenter.attachView(this);
        }
    }

    /**
     * 功能描述：创建动画对话框
     */
    public void showLodingDialog(){
        // mContext is set in onCreate, so a call before then creates no dialog and shows nothing.
        if(scLoding == null && mContext != null){
            scLoding = new SHLoading(mContext);
            scLoding.setCancelable(true);
            scLoding.setCanceledOnTouchOutside(false);
        }
        if(scLoding != null && !scLoding.isShowing()) scLoding.show();
    }

    public void showLodingDialog(boolean cover) {
        LogUtils.i("showLodingDialog");
        if(scLoding == null && mContext != null){
            scLoding = new SHLoading(mContext);
            scLoding.setCancelable(true);
            scLoding.setCanceledOnTouchOutside(false);
            // The cover flag only takes effect when the dialog is first created; a later call with
            // a different flag reuses the dialog unchanged.
            scLoding.llCover.setVisibility(cover ? View.VISIBLE : View.GONE);
        }
        if(scLoding != null && !scLoding.isShowing()) scLoding.show();
    }

    protected void showLodingDialog(boolean cover, String showinfo) {
        if(scLoding == null && mContext != null){
            scLoding = new SHLoading(mContext);
            scLoding.setCancelable(true);
            scLoding.setCanceledOnTouchOutside(false);
            scLoding.llCover.setVisibility(cover ? View.VISIBLE : View.GONE);
        }
        if(scLoding == null){
            return ;
        }
        if(!scLoding.isShowing()) scLoding.show();
        // Non-empty text replaces the hint even when the dialog was already showing; empty or null
        // text keeps the previous hint.
        if(!StringUtils.isEmpty(showinfo))
            scLoding.tvHint.setText(showinfo);
    }

    /**
     * 功能描述：关闭加载对话框
     */
    public void dissmissDialog(){
        if(scLoding != null && scLoding.isShowing()) scLoding.dismiss();
    }

    /**
     * 功能描述：创建分享对话框
     */
    public void showShare(String title,String content,String url,String imgUrl){
        // The share dialog is created once and reused; initShareData runs after show on every
        // call.
        if(shareDialog==null)shareDialog=new LibDialogShare(this);
        shareDialog.show(title, content, url,imgUrl);
        shareDialog.initShareData();
    }

    /**
     * 子类复写<br>
     * 功能描述：返回presenter
     * @return Presenter
     */
    protected T getPresenter() {
        return mPresenter;
    }

    @Override
    public void showLoading() {
        showLodingDialog();
    }

    @Override
    public void dismissLoading() {
        dissmissDialog();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
