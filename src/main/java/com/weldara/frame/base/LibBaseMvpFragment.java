/*
 * Base fragment for MVP pages that loads its data lazily. The view is inflated and bound in
 * onCreateView, the presenter is created and attached in onActivityCreated, and loadData runs once
 * both the view-created and user-visible flags are set. onActivityCreated, setUserVisibleHint and
 * lazyLoad share these two flags, and lazyLoad clears both after loading so later visibility
 * changes do not reload. onDestroyView unregisters from the event bus, cancels OkGo requests
 * tagged with the host activity, closes the loading dialog and unbinds views. It also holds
 * navigation helpers with slide animations, a locale switch driven by a stored language, and a
 * lazily created loading dialog.
 */
package com.weldara.frame.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldara.frame.R;
import com.weldara.frame.dialog.SHLoading;
import com.weldara.frame.util.EventBusUtil;
import com.weldara.frame.util.SPUtil;
import com.lzy.okgo.OkGo;

import java.util.Locale;

/**
 * fragment基类
 *
 */
public abstract class LibBaseMvpFragment<V extends LibBaseView, T extends LibBasePresenter> extends Fragment implements LibBaseView {
    public T mPresenter;
    /**
     * Set in onAttach by casting the context, so the host activity must be a LibBaseMvpActivity or
     * attaching throws ClassCastException.
     */
    protected LibBaseMvpActivity mActivity;
    private View mRootView;
    private Unbinder mUnbinder ;
    /**
     * View是否已经准备完毕
     */
    private boolean isViewCreated;
    /**
     * 用户是否可以看到该view
     */
    private boolean isUIVisible;

    /**
     * 加载对话框
     */
    private SHLoading scLoding;

    protected LibBaseMvpFragment(){}


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (LibBaseMvpActivity)context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        if (isUserEventBus()) {
            // Registration pairs with the unregister in onDestroyView, so a fragment whose view is
            // recreated registers again each time.
            EventBusUtil.register(this);
        }
        isViewCreated = true;
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, after the view exists, and may be null; the attach below
        // is skipped in that case.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            //MVP绑定View
            mPresenter.attachView(this);
        }
        // init runs before setListeners and before lazyLoad, so loadData can rely on what init set
        // up.
        init();
        setListeners();
        // A fragment outside a pager keeps the default hint true and loads here once; a hidden
        // pager page has the hint false and loads when setUserVisibleHint(true) arrives.
        isUIVisible = getUserVisibleHint();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // If the hint arrives before the view exists, lazyLoad does nothing because
            // isViewCreated is still false, and onActivityCreated later reads the hint and loads.
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Loads only when both flags are true. Example: a pager page created off screen has
     * isUIVisible false, so onActivityCreated skips loading; when the page is shown, the hint sets
     * isUIVisible, loadData runs once and both flags are cleared.
     */
    public void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * 功能描述：设置监听
     */
    protected void setListeners(){}

    /**
     * 功能描述：初始化
     */
    protected abstract void init();

    /**
     * Empty by default; subclasses override it, and it runs at most once per created view through
     * lazyLoad.
     */
    protected void loadData(){}


    /**
     * 功能描述：跳转到另一个Activity
     * @param clazz 要跳转的Activity
     */
    protected void start(Class clazz) {
        start(clazz, null);
    }
    /**
     * 功能描述：跳转activity
     * @param intent
     */
    protected void start(Intent intent) {
        startActivity(intent);
        // The transition is set on the host activity returned by getActivity, so these helpers
        // need an attached fragment.
        getActivity().overridePendingTransition(R.anim.anim_translate_right_to_left_enter,R.anim.anim_translate_right_to_left_exit);
    }

    protected void startCustomService(Intent intent) {
        getActivity().startService(intent);
    }

    /**
     * 功能描述：跳转到另一个Activity
     * @param clazz 要跳转的Activity
     * @param pBundle 参数
     */
    protected void start(Class clazz, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_translate_right_to_left_enter,R.anim.anim_translate_right_to_left_exit);
    }
    /**
     * 功能描述：关闭当前Activity
     */
    protected void cloes() {
        // The slide-back transition is set right after finish so it replaces the default closing
        // animation.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.anim_translate_left_to_right_enter,R.anim.anim_translate_left_to_right_exit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


        if (isUserEventBus()) {
            EventBusUtil.unregister(this);
        }

        // The tag is the host activity, so this also cancels requests the activity or its other
        // fragments started under that same tag.
        OkGo.getInstance().cancelTag(getActivity());//请求取消
        // A loading dialog still showing is closed together with the view.
        dissmissDialog();
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }

    /**
     * 功能描述：切换 中英文
     */
    public void updataLanguage() {
        Resources resources = super.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // Any stored value other than exactly "en-us", including the default "zh-cn", selects
        // Locale.CHINA.
        String language = SPUtil.getString("language", "zh-cn");
        LogUtils.i("updataLanguage===LibBaseFragment===" + language);
        // setLocale is available from API 17; older versions assign the public locale field
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (language.equals("en-us"))
                config.setLocale(Locale.US);
            else
                config.setLocale(Locale.CHINA);

        } else {
            if (language.equals("en-us"))
                config.locale = Locale.US;
            else
                config.locale = Locale.CHINA;

        }
        // The changed configuration is written back into the shared Resources, so resources looked
        // up afterwards use the new locale.
        resources.updateConfiguration(config, dm);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 字体缩放非默认值时重新获取资源
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }


    protected void showLodingDialog(){
        // The cancel settings here differ from the other overloads; since the dialog is reused,
        // whichever overload creates it first fixes them.
        if(scLoding == null && getActivity() != null){
            scLoding = new SHLoading(getActivity());
            scLoding.setCancelable(false);
            scLoding.setCanceledOnTouchOutside(true);
        }
        if(scLoding != null && !scLoding.isShowing()) scLoding.show();
    }

    protected void showLodingDialog(boolean cover) {
        if(scLoding == null && getActivity() != null){
            scLoding = new SHLoading(getActivity());
            scLoding.setCancelable(true);
            scLoding.setCanceledOnTouchOutside(false);
            scLoding.llCover.setVisibility(cover ? View.VISIBLE : View.GONE);
        }
        if(scLoding != null && !scLoding.isShowing()) scLoding.show();
    }

    protected void showLodingDialog(boolean cover, String showinfo) {
        if(scLoding == null && getActivity() != null){
            scLoding = new SHLoading(getActivity());
            scLoding.setCancelable(true);
            scLoding.setCanceledOnTouchOutside(false);
            scLoding.llCover.setVisibility(cover ? View.VISIBLE : View.GONE);
        }
        // Returns early when no dialog exists and none could be made because no host activity is
        // attached.
        if(scLoding == null){
            return ;
        }
        if(!scLoding.isShowing()) scLoding.show();
        if(!StringUtils.isEmpty(showinfo))
            scLoding.tvHint.setText(showinfo);
    }

    protected void dissmissDialog(){
        if(scLoding != null && scLoding.isShowing()) scLoding.dismiss();
    }

    /**
     * 子类复写<br>
     * 功能描述：返回presenter
     * @return Presenter
     */
    protected T getPresenter() {
        return mPresenter;
    }

    /**
     * 功能描述：是否使用event bus
     * @return boolean 是否使用event bus
     */
    public abstract boolean isUserEventBus();

    /**
     * 功能描述：布局文件
     */
    protected abstract int getLayoutID();

    /**
     * 功能描述：初始化Presenter
     * @return Presenter
     */
    protected abstract T initPresenter();

    /**
     * 功能描述：获取上下文
     * @return 上下文
     */
    protected Context getMyContext() {
        // Returns the host saved in onAttach, typed as a plain Context.
        return mActivity;
    }

}
