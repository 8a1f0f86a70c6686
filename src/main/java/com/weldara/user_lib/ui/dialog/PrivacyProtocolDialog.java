/*
 * Privacy consent dialog with two tappable links, a decline that closes the whole app and an
 * accept that is handed to a caller-set listener. onCreateDialog builds the window and calls
 * initView. initView finds the three text views, then sets their listeners and the linked content
 * text. None of its own click handlers dismiss it, so closing on accept is left to the listener.
 */
package com.weldara.user_lib.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.weldara.user_lib.R;
import com.weldara.user_lib.constants.H5;
import com.weldara.user_lib.ui.activity.BrowserActivity;

public class PrivacyProtocolDialog extends DialogFragment implements View.OnClickListener {

    private MyOnClickListener myOnClickListener;

    /**
     * Factory that stores money in the arguments bundle under the key "money".
     */
    public static PrivacyProtocolDialog newInstance(String money) {
        PrivacyProtocolDialog privacyProtocolDialog = new PrivacyProtocolDialog();
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        privacyProtocolDialog.setArguments(bundle);
        return privacyProtocolDialog;
    }

    private TextView tvContent;
    private TextView tvClose;
    private TextView tvOk;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtils.i("onCreateDialog");
        // BottomDialog theme with no title bar; a tap outside does not close it.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_privacy_protocol);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.AnimBottom);
        // The transparent background lets the layout draw its own shape; the window spans the full
        // width and is centred.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Runs after setContentView, since findViewById on the dialog needs the content inflated.
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        tvContent = dialog.findViewById(R.id.tv_content);
        tvClose = dialog.findViewById(R.id.tv_close);
        tvOk = dialog.findViewById(R.id.tv_ok);
        setListeners();
    }

    private void initData() {
        getArguments();
    }

    /**
     * Also fills tvContent. onClick has no branch for tvContent's id, so only its link spans react
     * to taps.
     */
    private void setListeners() {
        tvContent.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        setContentText();
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("onStart");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_close) {
            // Declining finishes every activity, closing the app rather than just the dialog.
            ActivityUtils.finishAllActivities();

        } else if (id == R.id.tv_ok) {
            // With no listener set, OK does nothing and the dialog stays open.
            if (myOnClickListener != null) {
                myOnClickListener.onOK();
            }

        }
    }

    public interface MyOnClickListener {

        void onOK();

    }

    public void setMyOnClickListener(MyOnClickListener onClickListener) {
        myOnClickListener = onClickListener;
    }



    private void setContentText() {
        // The two ClickableSpans cover the fixed ranges [111,117) and [118,124) of this exact
        // string. Any edit to the text shifts them, so the offsets must be recounted with it.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于为了向您提供充值，购买等服务，我们需要获取你的设备信息、地理位置、存储空间等权限。您可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n您可阅读《用户协议》、《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens BrowserActivity with H5.AGREEMENT under "url"; the second span does the
                // same with H5.PRV.
                Bundle bundle = new Bundle();
                bundle.putString("url", H5.AGREEMENT);
                ActivityUtils.startActivity(bundle, BrowserActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the link text orange each time the span is drawn.
                ds.setColor(getResources().getColor(R.color.lib_orange));
                ds.setUnderlineText(false);//去掉默认添加的下划线
            }
        }, 111, 117, 0);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", H5.PRV);
                ActivityUtils.startActivity(bundle, BrowserActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.lib_orange));
                ds.setUnderlineText(false);//去掉默认添加的下划线
            }
        }, 118, 124, 0);
        // LinkMovementMethod routes touches to the ClickableSpans; without it the links would not
        // respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannable, TextView.BufferType.SPANNABLE);
    }
}
