/*
 * Binds the views of RegisterSmsActivity's layout to the activity's fields and wires three of them
 * to its click handler. The constructor looks up each required view by id under the given root and
 * assigns it to the matching activity field. The back, send-code and again views get debounced
 * listeners that all call target.onViewClicked. Those three views are kept here so that unbind can
 * detach their listeners after clearing every bound field. unbind may run once: a second call
 * throws.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.PwdInputMethodView;

public class RegisterSmsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind nulls it first, and a null value is how a
     * repeated unbind is detected.
     */
    private RegisterSmsActivity target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View tvBackView;
    private View tvSendSmsCodeView;
    private View tvAgainView;

    public RegisterSmsActivity_ViewBinding(RegisterSmsActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterSmsActivity_ViewBinding(final RegisterSmsActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type fails binding here; the quoted text names the
        // field in that error.
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // The debounced listener forwards the click through doClick; bursts of repeated clicks are
        // filtered before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same method with the clicked view, so onViewClicked
                // must tell them apart by the view itself, for example by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onViewClicked'");
        target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", TextView.class);
        tvSendSmsCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Six digit views and six line views, bound in pairs from 1 to 6.
        target.tvCode1 = Utils.findRequiredViewAsType(source, R.id.tv_code_1, "field 'tvCode1'", TextView.class);
        target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line_1, "field 'tvLine1'", TextView.class);
        target.tvCode2 = Utils.findRequiredViewAsType(source, R.id.tv_code_2, "field 'tvCode2'", TextView.class);
        target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line_2, "field 'tvLine2'", TextView.class);
        target.tvCode3 = Utils.findRequiredViewAsType(source, R.id.tv_code_3, "field 'tvCode3'", TextView.class);
        target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line_3, "field 'tvLine3'", TextView.class);
        target.tvCode4 = Utils.findRequiredViewAsType(source, R.id.tv_code_4, "field 'tvCode4'", TextView.class);
        target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tv_line_4, "field 'tvLine4'", TextView.class);
        target.tvCode5 = Utils.findRequiredViewAsType(source, R.id.tv_code_5, "field 'tvCode5'", TextView.class);
        target.tvLine5 = Utils.findRequiredViewAsType(source, R.id.tv_line_5, "field 'tvLine5'", TextView.class);
        target.tvCode6 = Utils.findRequiredViewAsType(source, R.id.tv_code_6, "field 'tvCode6'", TextView.class);
        target.tvLine6 = Utils.findRequiredViewAsType(source, R.id.tv_line_6, "field 'tvLine6'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
        target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
        tvAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pimvKeyboard = Utils.findRequiredViewAsType(source, R.id.pimv_keyboard, "field 'pimvKeyboard'", PwdInputMethodView.class);
    }

    @Override
    public void unbind() {
        RegisterSmsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as released even if a later step
        // throws.
        this.target = null;

        target.llProgress = null;
        target.tvBack = null;
        target.tvSendSmsCode = null;
        target.tvCode1 = null;
        target.tvLine1 = null;
        target.tvCode2 = null;
        target.tvLine2 = null;
        target.tvCode3 = null;
        target.tvLine3 = null;
        target.tvCode4 = null;
        target.tvLine4 = null;
        target.tvCode5 = null;
        target.tvLine5 = null;
        target.tvCode6 = null;
        target.tvLine6 = null;
        target.tvAgain = null;
        target.pimvKeyboard = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the activity reachable.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvSendSmsCodeView.setOnClickListener(null);
        tvSendSmsCodeView = null;
        tvAgainView.setOnClickListener(null);
        tvAgainView = null;
    }
}
