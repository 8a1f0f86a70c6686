/*
 * Bottom payment-password dialog built around PayPwdView and PwdInputMethodView. The custom
 * keyboard feeds keys into the password box, the box reports six digits back to this fragment, and
 * the fragment then closes and forwards the password to the caller's callback. The title and
 * amount texts come from the fragment arguments.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.ui.view.PayPwdView;
import com.weldara.frame.widget.PwdInputMethodView;

/**
 * 底部支付密码弹窗：参数 title、amount；输满6位后关闭并回调 setPaySuccessCallBack 设置的回调
 */
public class PayPwdFragment extends DialogFragment implements PayPwdView.InputCallBack {

    private PayPwdView.InputCallBack paySuccessCallBack;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomDialog style, together with full width and bottom gravity below, makes the
        // dialog a full-width sheet at the bottom of the screen. The transparent window background
        // lets the layout's own background show.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pay_pwd);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);//弹出的动画
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // Without arguments, the title and amount views keep whatever the layout defines.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(bundle.getString("title"));
            ((TextView) dialog.findViewById(R.id.tv_amount)).setText(bundle.getString("amount"));
        }
        PayPwdView payPwdView = dialog.findViewById(R.id.ppv_pwd);
        payPwdView.setInputCallBack(this);
        PwdInputMethodView pimvKeyboard = dialog.findViewById(R.id.pimv_keyboard);
        // This link is what routes key presses into the box; without it, the box never fills.
        pimvKeyboard.setInputReceiver(payPwdView);
        // Both the keyboard's hide control and the close icon dismiss the dialog without calling
        // the callback.
        pimvKeyboard.findViewById(R.id.layout_hide).setOnClickListener(v -> dismiss());
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        return dialog;
    }

    @Override
    public void onInputFinish(String psd) {
        // Dismisses first, then forwards. setPaySuccessCallBack must be called before the password
        // can be completed, because this forwards to that callback directly.
        dismiss();
        paySuccessCallBack.onInputFinish(psd);
    }

    public void setPaySuccessCallBack(PayPwdView.InputCallBack paySuccessCallBack) {
        this.paySuccessCallBack = paySuccessCallBack;
    }
}
