/*
 * Connects a MineFragment to the views of a given layout tree and routes clicks from 25 of those
 * views to the fragment's single onClick(View) handler. The constructor looks up each view by id,
 * stores 15 of them in the fragment's fields and keeps every clickable view in a private field of
 * its own. Every lookup is required, so a layout that lacks any of these ids, or holds a view of
 * another class under one, makes construction throw. unbind clears the fragment's fields and
 * detaches every listener, and it refuses a second call.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.CircleImageView;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind, which reads a null
     * here as a sign that the bindings were already cleared.
     */
    private MineFragment target;

    /**
     * Each of these 25 fields keeps a clickable view only so unbind can remove its listener. Four
     * of them (header image, VIP text, VIP image, consumption row) are also stored on the
     * fragment, and the other 21 are reachable only from here.
     */
    private View viewIvHeader;
    private View viewTvVip;
    private View viewIvVip;
    private View viewLlConsumption;
    private View viewIvSetting;
    private View viewTvOrderAll;
    private View viewWaitPayLayout;
    private View viewWaitSendLayout;
    private View viewWaitReceiverLayout;
    private View viewEvaluationLayout;
    private View viewOrderCompletedLayout;
    private View viewLlTeam;
    private View viewLlAboutUs;
    private View viewLlMsg;
    private View viewLlAnnouncement;
    private View viewLlQr;
    private View viewLlDirector;
    private View viewLlFirm;
    private View viewLlProblem;
    private View viewLlVip;
    private View viewLlXiaofei;
    private View viewLlBalance;
    private View viewLlXiaoFeiJin;
    private View viewLlIntegral;
    private View viewLlVouchers;

    /**
     * Lookups run in the order written and stop at the first failure. A missing id therefore
     * leaves the fragment with only the fields bound before it, and no later listener is attached.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call. The quoted text names
        // the field in the exception raised when the id is absent or the view is of another class.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
        // One local is reused for every view that needs a listener, whether or not it also goes
        // into a fragment field.
        View view;
        // Views that need both a field and a click listener are found first as a plain View and
        // then cast. The same reference can then be stored on the fragment, kept in viewIvHeader
        // and given a listener, and the message names both uses.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        viewIvHeader = view;
        // Every listener forwards to the same target.onClick, which must tell the views apart by
        // v.getId(). The debouncing base class drops a click that arrives before the re-enable
        // posted by the previous click has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This is the constructor's target parameter captured by the anonymous class, not
                // the field. That is why each listener holds a reference to the fragment until
                // unbind removes it from its view.
                target.onClick(v);
            }
        });
        // These views only display data: they are bound to fields with no listener, so unbind only
        // nulls them.
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        target.tv_wait_pay_number = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_number, "field 'tv_wait_pay_number'", TextView.class);
        target.tv_send_number = Utils.findRequiredViewAsType(source, R.id.tv_send_number, "field 'tv_send_number'", TextView.class);
        target.tv_receiver_number = Utils.findRequiredViewAsType(source, R.id.tv_receiver_number, "field 'tv_receiver_number'", TextView.class);
        // The same find, cast, keep and listen sequence as the header image, here for the VIP
        // text; the VIP image and the consumption row below repeat it.
        view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
        target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
        viewTvVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvConsumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption, "field 'tvConsumption'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.tv_vouchers = Utils.findRequiredViewAsType(source, R.id.tv_vouchers, "field 'tv_vouchers'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_vip, "field 'iv_vip' and method 'onClick'");
        target.iv_vip = Utils.castView(view, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        viewIvVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_consumption is cast to LinearLayout, so the layout must declare this id on a
        // LinearLayout or a subclass of it.
        view = Utils.findRequiredView(source, R.id.ll_consumption, "field 'll_consumption' and method 'onClick'");
        target.ll_consumption = Utils.castView(view, R.id.ll_consumption, "field 'll_consumption'", LinearLayout.class);
        viewLlConsumption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views are needed only for clicks. None is stored on the fragment, and
        // the message mentions only the method, so a missing id is reported as a missing click
        // target.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
        viewIvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_all, "method 'onClick'");
        viewTvOrderAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.waitPayLayout, "method 'onClick'");
        viewWaitPayLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.waitSendLayout, "method 'onClick'");
        viewWaitSendLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.waitReceiverLayout, "method 'onClick'");
        viewWaitReceiverLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.evaluationLayout, "method 'onClick'");
        viewEvaluationLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderCompletedLayout, "method 'onClick'");
        viewOrderCompletedLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_team, "method 'onClick'");
        viewLlTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
        viewLlAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClick'");
        viewLlMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_announcement, "method 'onClick'");
        viewLlAnnouncement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qr, "method 'onClick'");
        viewLlQr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_director, "method 'onClick'");
        viewLlDirector = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_firm, "method 'onClick'");
        viewLlFirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_problem, "method 'onClick'");
        viewLlProblem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onClick'");
        viewLlVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xiaofei, "method 'onClick'");
        viewLlXiaofei = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
        viewLlBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xiao_fei_jin, "method 'onClick'");
        viewLlXiaoFeiJin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_integral, "method 'onClick'");
        viewLlIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last of the 25 listeners. Each of them is undone by a matching pair of lines in
        // unbind.
        view = Utils.findRequiredView(source, R.id.ll_vouchers, "method 'onClick'");
        viewLlVouchers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The fragment is copied to a local and the field is nulled before any view is touched, so
        // the binder is marked cleared first.
        MineFragment target = this.target;
        // A second unbind on the same binder throws IllegalStateException, so each binder allows
        // one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the 15 fields the constructor assigned are nulled here; the fragment must not use
        // these views after unbind.
        target.refreshLayout = null;
        target.ivHeader = null;
        target.tvNickName = null;
        target.tvPhone = null;
        target.ivMsg = null;
        target.tv_wait_pay_number = null;
        target.tv_send_number = null;
        target.tv_receiver_number = null;
        target.tvVip = null;
        target.tvBalance = null;
        target.tvConsumption = null;
        target.tvIntegral = null;
        target.tv_vouchers = null;
        target.iv_vip = null;
        target.ll_consumption = null;

        // Removing each listener breaks the link from the view, which can outlive this binder, to
        // the fragment captured by the listener. The field is nulled right after, so this binder
        // keeps no view either.
        viewIvHeader.setOnClickListener(null);
        viewIvHeader = null;
        viewTvVip.setOnClickListener(null);
        viewTvVip = null;
        viewIvVip.setOnClickListener(null);
        viewIvVip = null;
        viewLlConsumption.setOnClickListener(null);
        viewLlConsumption = null;
        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
        viewTvOrderAll.setOnClickListener(null);
        viewTvOrderAll = null;
        viewWaitPayLayout.setOnClickListener(null);
        viewWaitPayLayout = null;
        viewWaitSendLayout.setOnClickListener(null);
        viewWaitSendLayout = null;
        viewWaitReceiverLayout.setOnClickListener(null);
        viewWaitReceiverLayout = null;
        viewEvaluationLayout.setOnClickListener(null);
        viewEvaluationLayout = null;
        viewOrderCompletedLayout.setOnClickListener(null);
        viewOrderCompletedLayout = null;
        viewLlTeam.setOnClickListener(null);
        viewLlTeam = null;
        viewLlAboutUs.setOnClickListener(null);
        viewLlAboutUs = null;
        viewLlMsg.setOnClickListener(null);
        viewLlMsg = null;
        viewLlAnnouncement.setOnClickListener(null);
        viewLlAnnouncement = null;
        viewLlQr.setOnClickListener(null);
        viewLlQr = null;
        viewLlDirector.setOnClickListener(null);
        viewLlDirector = null;
        viewLlFirm.setOnClickListener(null);
        viewLlFirm = null;
        viewLlProblem.setOnClickListener(null);
        viewLlProblem = null;
        viewLlVip.setOnClickListener(null);
        viewLlVip = null;
        viewLlXiaofei.setOnClickListener(null);
        viewLlXiaofei = null;
        viewLlBalance.setOnClickListener(null);
        viewLlBalance = null;
        viewLlXiaoFeiJin.setOnClickListener(null);
        viewLlXiaoFeiJin = null;
        viewLlIntegral.setOnClickListener(null);
        viewLlIntegral = null;
        viewLlVouchers.setOnClickListener(null);
        viewLlVouchers = null;
    }
}
