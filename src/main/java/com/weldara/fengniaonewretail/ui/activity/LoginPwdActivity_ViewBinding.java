/*
 * Binds the views of LoginPwdActivity and routes their clicks to its onViewClicked. The
 * constructor looks up every view by id, writes the typed fields into the activity and keeps the
 * clickable views. unbind reverses this once: it nulls the fields, removes the listeners and drops
 * the activity reference, and a second call throws.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.ClearEditText;
import com.weldara.frame.widget.PasswordEditText;

/**
 * One instance serves one activity; after unbind it cannot be reused.
 */
public class LoginPwdActivity_ViewBinding implements Unbinder {
    private LoginPwdActivity target;

    /**
     * Kept so unbind can remove the listeners; the two sms views are kept only here, since the
     * activity has no fields for them.
     */
    private View ivCloseView;
    private View tvLoginView;
    private View tvAgreementView;
    private View tvRegView;
    private View tvFgtPwdView;
    private View ivLoginSmsView;
    private View tvLoginSmsView;

    /**
     * Searches the whole window from the decor view, so it must run after the content view is set.
     */
    public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing from source, naming the field or method in the
     * message, so a layout change that drops an id fails here.
     */
    public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // Butter Knife's debouncing listener ignores further clicks that come in right after one
        // is handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
        target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", PasswordEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
        target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
        tvRegView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fgt_pwd, "field 'tvFgtPwd' and method 'onViewClicked'");
        target.tvFgtPwd = Utils.castView(view, R.id.tv_fgt_pwd, "field 'tvFgtPwd'", TextView.class);
        tvFgtPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click-only binding: the view is not stored on the activity, only its click goes to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_login_sms, "method 'onViewClicked'");
        ivLoginSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_sms, "method 'onViewClicked'");
        tvLoginSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginPwdActivity target = this.target;
        // Guards against double unbind; the target is cleared next, so a second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.cetPhone = null;
        target.cetPwd = null;
        target.tvLogin = null;
        target.tvAgreement = null;
        target.tvReg = null;
        target.tvFgtPwd = null;

        // Removing each listener stops a view that outlives the activity from keeping it alive
        // through the click callback.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        tvRegView.setOnClickListener(null);
        tvRegView = null;
        tvFgtPwdView.setOnClickListener(null);
        tvFgtPwdView = null;
        ivLoginSmsView.setOnClickListener(null);
        ivLoginSmsView = null;
        tvLoginSmsView.setOnClickListener(null);
        tvLoginSmsView = null;
    }
}
