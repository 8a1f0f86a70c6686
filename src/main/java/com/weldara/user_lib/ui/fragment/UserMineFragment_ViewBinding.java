/*
 * Connects UserMineFragment's view fields and click handler to an inflated layout. The constructor
 * looks up each required view by id in source, casts it to the type of the matching field and
 * stores it on the fragment. For the fourteen clickable ids it also installs a
 * DebouncingOnClickListener that forwards the tapped view to target.onClick. Each clickable view
 * is kept in its own field so that unbind can remove its listener. unbind can be called only once:
 * it clears the target first, then nulls the fragment's view fields and detaches every listener.
 */
package com.weldara.user_lib.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.frame.widget.CircleImageView;
import com.weldara.user_lib.R;

public class UserMineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind; a null value marks the binding as already
     * cleared.
     */
    private UserMineFragment target;

    /**
     * Each clickable view is kept here so unbind can remove its listener later.
     */
    private View view7f0b00b6;
    private View view7f0b01a5;
    private View view7f0b00b9;
    private View view7f0b0198;
    private View view7f0b01bb;
    private View view7f0b01bd;
    private View view7f0b01bc;
    private View view7f0b0093;
    private View view7f0b0101;
    private View view7f0b00da;
    private View view7f0b00c8;
    private View view7f0b00d6;
    private View view7f0b00ca;
    private View view7f0b00d8;

    /**
     * source must contain every id looked up below; findRequiredView fails on the first missing
     * id, and the message string names the field or method that needed it.
     */
    public UserMineFragment_ViewBinding(final UserMineFragment target, View source) {
        this.target = target;

        View view;
        // This view is both stored in a field and made clickable, so it is found once and then
        // cast, not looked up twice.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        // Kept so unbind can detach this view's listener without searching the layout again.
        view7f0b00b6 = view;
        // The view is passed through as p0, so the fragment's onClick can tell taps apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are found and cast in one call and get no listener.
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        target.tv_wait_pay_number = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_number, "field 'tv_wait_pay_number'", TextView.class);
        target.tv_send_number = Utils.findRequiredViewAsType(source, R.id.tv_send_number, "field 'tv_send_number'", TextView.class);
        target.tv_receiver_number = Utils.findRequiredViewAsType(source, R.id.tv_receiver_number, "field 'tv_receiver_number'", TextView.class);
        // tv_vip gets a listener even though the fragment's branch for it does nothing, so taps on
        // it still pass through the fragment's repeat-tap check.
        view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
        target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
        view7f0b01a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_completed_number = Utils.findRequiredViewAsType(source, R.id.tv_completed_number, "field 'tv_completed_number'", TextView.class);
        // The settings icon is only clickable; no fragment field holds it, so its only reference
        // is view7f0b00b9.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
        view7f0b00b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_all, "method 'onClick'");
        view7f0b0198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.waitPayLayout, "method 'onClick'");
        view7f0b01bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.waitSendLayout, "method 'onClick'");
        view7f0b01bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.waitReceiverLayout, "method 'onClick'");
        view7f0b01bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.evaluationLayout, "method 'onClick'");
        view7f0b0093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderCompletedLayout, "method 'onClick'");
        view7f0b0101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_team, "method 'onClick'");
        view7f0b00da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
        view7f0b00c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The message, announcement and QR rows are wired the same way as the order rows; the
        // fragment decides what happens when they are tapped.
        view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClick'");
        view7f0b00d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_announcement, "method 'onClick'");
        view7f0b00ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qr, "method 'onClick'");
        view7f0b00d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must run while the views still exist. Its order matters: target is taken and cleared first,
     * so a second call stops at the null check before anything else is touched.
     */
    @Override
    public void unbind() {
        UserMineFragment target = this.target;
        // A second unbind throws instead of returning quietly, so a double release shows up as an
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields stops them from holding views after they are destroyed;
        // any code that reads them afterwards sees null.
        target.ivHeader = null;
        target.tvNickName = null;
        target.tvPhone = null;
        target.ivMsg = null;
        target.tv_wait_pay_number = null;
        target.tv_send_number = null;
        target.tv_receiver_number = null;
        target.tvVip = null;
        target.tv_completed_number = null;

        // Each stored view drops its listener, which held a reference to the fragment, and then
        // the field itself is cleared.
        view7f0b00b6.setOnClickListener(null);
        view7f0b00b6 = null;
        view7f0b01a5.setOnClickListener(null);
        view7f0b01a5 = null;
        view7f0b00b9.setOnClickListener(null);
        view7f0b00b9 = null;
        view7f0b0198.setOnClickListener(null);
        view7f0b0198 = null;
        view7f0b01bb.setOnClickListener(null);
        view7f0b01bb = null;
        view7f0b01bd.setOnClickListener(null);
        view7f0b01bd = null;
        view7f0b01bc.setOnClickListener(null);
        view7f0b01bc = null;
        view7f0b0093.setOnClickListener(null);
        view7f0b0093 = null;
        view7f0b0101.setOnClickListener(null);
        view7f0b0101 = null;
        view7f0b00da.setOnClickListener(null);
        view7f0b00da = null;
        view7f0b00c8.setOnClickListener(null);
        view7f0b00c8 = null;
        view7f0b00d6.setOnClickListener(null);
        view7f0b00d6 = null;
        view7f0b00ca.setOnClickListener(null);
        view7f0b00ca = null;
        view7f0b00d8.setOnClickListener(null);
        view7f0b00d8 = null;
    }
}
