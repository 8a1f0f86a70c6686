/*
 * Attaches SettingActivity's views and click handlers by looking up each id under a root view,
 * storing typed references into the activity's fields, and wrapping every click in a debouncing
 * listener that forwards to onClickParent or, for the back icon, to onBack. The constructor does
 * all lookups in one pass. It keeps every clickable view in its own field, because unbind later
 * needs those views to remove the listeners. Construction must come after the activity's layout is
 * in place, and unbind may be called only once. After unbind the activity's bound fields are null
 * and must not be touched.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind, which sets it to null and uses that null to detect a
     * second unbind.
     */
    private SettingActivity target;

    /**
     * Each of these thirteen fields keeps one clickable view so unbind can clear its listener;
     * they are written once in the constructor and read only by unbind.
     */
    private View view7f090248;
    private View view7f0900e6;
    private View view7f090219;
    private View view7f090074;
    private View view7f0901ba;
    private View view7f090063;
    private View view7f090148;
    private View view7f09016a;
    private View view7f090049;
    private View view7f09007c;
    private View view7f090011;
    private View view7f090111;
    private View view7f0900d9;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent from source, so every id used here must
        // stay in the layout; the quoted text only names the field or method in that error
        // message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvShare' and method 'onClickParent'");
        target.tvShare = Utils.castView(view, R.id.tv_right, "field 'tvShare'", TextView.class);
        view7f090248 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
        // double tap does not run onClickParent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClickParent'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        view7f0900e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParent(p0);
            }
        });
        // These seven views are only read or written by the activity, so they get no listener and
        // no stored view of their own.
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
        target.tvCardState = Utils.findRequiredViewAsType(source, R.id.tv_card_state, "field 'tvCardState'", TextView.class);
        target.tvReferrer = Utils.findRequiredViewAsType(source, R.id.tv_referrer, "field 'tvReferrer'", TextView.class);
        target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_debug, "field 'tvDebug' and method 'onClickParent'");
        target.tvDebug = Utils.castView(view, R.id.tv_debug, "field 'tvDebug'", TextView.class);
        view7f090219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParent(p0);
            }
        });
        // From here on the views are not assigned to any activity field, and every row except the
        // back icon shares onClickParent, which therefore has to tell them apart by the view
        // passed in, for example by its id.
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClickParent'");
        view7f090074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sexLayout, "method 'onClickParent'");
        view7f0901ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bindPhoneLayout, "method 'onClickParent'");
        view7f090063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loginPasswordLayout, "method 'onClickParent'");
        view7f090148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payPasswordLayout, "method 'onClickParent'");
        view7f09016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addressLayout, "method 'onClickParent'");
        view7f090049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardLayout, "method 'onClickParent'");
        view7f09007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aboutUsLayout, "method 'onClickParent'");
        view7f090011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_authentication, "method 'onClickParent'");
        view7f090111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParent(p0);
            }
        });
        // The back icon is the only view wired to onBack, which takes no view argument.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        view7f0900d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields leaves the activity with no references to its views, so any
        // activity code that runs after unbind must not use them.
        target.tvTitle = null;
        target.tvShare = null;
        target.ivHeader = null;
        target.tvAccount = null;
        target.etNickName = null;
        target.tvSex = null;
        target.tvBindPhone = null;
        target.tvCardState = null;
        target.tvReferrer = null;
        target.tvAuthentication = null;
        target.tvDebug = null;

        // Each listener captures the activity, so removing it from the view breaks the
        // view-to-activity link before the stored view itself is dropped.
        view7f090248.setOnClickListener(null);
        view7f090248 = null;
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
        view7f090219.setOnClickListener(null);
        view7f090219 = null;
        view7f090074.setOnClickListener(null);
        view7f090074 = null;
        view7f0901ba.setOnClickListener(null);
        view7f0901ba = null;
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
        view7f090148.setOnClickListener(null);
        view7f090148 = null;
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
        view7f090049.setOnClickListener(null);
        view7f090049 = null;
        view7f09007c.setOnClickListener(null);
        view7f09007c = null;
        view7f090011.setOnClickListener(null);
        view7f090011 = null;
        view7f090111.setOnClickListener(null);
        view7f090111 = null;
        view7f0900d9.setOnClickListener(null);
        view7f0900d9 = null;
    }
}
