/*
 * Base for the app's fragments, with setup split across the fragment lifecycle. onAttach stores
 * the host activity, and onCreateView inflates the layout, binds views and registers with the
 * event bus if asked. onActivityCreated then calls init, setListeners and loadData in that order.
 * onDestroyView undoes this: it unregisters, cancels OkGo requests tagged with the host activity,
 * hides the loading dialog and unbinds views.
 */
package com.weldara.frame.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weldara.frame.R;
import com.weldara.frame.dialog.SHLoading;
import com.weldara.frame.util.EventBusUtil;
import com.lzy.okgo.OkGo;

/**
 * fragment基类：布局、ButterKnife、EventBus、加载框、跳转
 */
public abstract class LibBaseFragment extends Fragment {
    /** 宿主Activity，onAttach 之前为 null */
    protected Activity mActivity;
    private Unbinder mUnbinder;
    /** 加载对话框 */
    private SHLoading scLoding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutID(), container, false);
        // Binding against rootView lets views be found before the fragment's view is attached to
        // the host.
        mUnbinder = ButterKnife.bind(this, rootView);
        if (isUserEventBus()) {
            EventBusUtil.register(this);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so bound views are ready inside init.
        init();
        setListeners();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isUserEventBus()) {
            EventBusUtil.unregister(this);
        }
        // 与宿主Activity同一个tag，宿主的请求也会被取消
        OkGo.getInstance().cancelTag(getActivity());//请求取消
        // Dismissing here keeps a visible loading dialog from outliving the fragment's views.
        dissmissDialog();
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }

    /**
     * 功能描述：布局文件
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
     * 功能描述：加载数据，在 setListeners 之后调用
     */
    protected void loadData() {}

    /**
     * 功能描述：是否使用event bus
     */
    public abstract boolean isUserEventBus();

    /**
     * 功能描述：跳转到另一个Activity
     */
    protected void start(Class<?> clazz) {
        start(clazz, null);
    }

    /**
     * getActivity returns null once the fragment is detached, so this works only while the
     * fragment is attached.
     */
    protected void start(Class<?> clazz, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.anim_translate_right_to_left_exit);
    }

    protected void showLodingDialog() {
        if (scLoding == null && getActivity() != null) {
            scLoding = new SHLoading(getActivity());
            scLoding.setCancelable(false);
            scLoding.setCanceledOnTouchOutside(true);
        }
        if (scLoding != null && !scLoding.isShowing()) scLoding.show();
    }

    protected void dissmissDialog() {
        if (scLoding != null && scLoding.isShowing()) scLoding.dismiss();
    }
}
