/*
 * Binds RegisterInviterActivity's seven view fields from a root view and attaches debounced click
 * listeners to the back and next-step views, both calling onViewClicked. Every lookup throws if
 * its id is absent, so binding must follow setting the content view. unbind nulls the activity
 * fields, then detaches and drops the two listener views, and throws if it is called a second
 * time.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.ClearEditText;
import com.weldara.frame.widget.PasswordEditText;

public class RegisterInviterActivity_ViewBinding implements Unbinder {
    private RegisterInviterActivity target;

    private View tvBackView;
    private View tvNextStepView;

    public RegisterInviterActivity_ViewBinding(RegisterInviterActivity target) {
        // Searches from the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterInviterActivity_ViewBinding(final RegisterInviterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvProtocol, cetPhone, cetPwd, tvLogin and llRoot are only assigned to fields and get no
        // click handling here.
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
        target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", PasswordEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
        target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        tvNextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RegisterInviterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that a repeat unbind hits the check above and
        // throws.
        this.target = null;

        target.tvBack = null;
        target.tvProtocol = null;
        target.cetPhone = null;
        target.cetPwd = null;
        target.tvNextStep = null;
        target.tvLogin = null;
        target.llRoot = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvNextStepView.setOnClickListener(null);
        tvNextStepView = null;
    }
}
