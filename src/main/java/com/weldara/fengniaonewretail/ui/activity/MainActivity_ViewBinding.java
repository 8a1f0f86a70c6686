/*
 * Connects MainActivity's fields to views in its layout and sends their clicks to
 * target.onViewClicked. The constructor looks up each id under the source view, casts it to the
 * field's widget type and stores it on the activity. Views that also take clicks get a
 * DebouncingOnClickListener and are kept in a private field of this class. unbind reverses both
 * steps: it nulls the activity's view fields, detaches each listener and drops the kept views. The
 * constructor runs once, after the layout is in place, and unbind may run only once per instance.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;

/**
 * Holds two kinds of state: the target activity, and one View per click-bound id, each kept only
 * so that unbind can clear its listener.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private MainActivity target;

    /**
     * ivAddView and the fields below exist only for ids that got a click listener. ivHomeBig,
     * tvTitle, ivBtmBg, rlTitleView and llRoot take no clicks, so they have no field here.
     */
    private View ivAddView;
    private View ivContactView;
    private View tvBackView;
    /**
     * Each of the five tabs has four clickable views: the LinearLayout container, the pressed
     * icon, the normal icon and the label. A tap on any part of a tab therefore reaches the
     * handler.
     */
    private View llTab0View;
    private View ivTab0PressedView;
    private View ivTab0NormalView;
    private View tvTab0View;
    private View llTab1View;
    private View ivTab1PressedView;
    private View ivTab1NormalView;
    private View tvTab1View;
    private View llTab2View;
    private View ivTab2PressedView;
    private View ivTab2NormalView;
    private View tvTab2View;
    private View llTab3View;
    private View ivTab3PressedView;
    private View ivTab3NormalView;
    private View tvTab3View;
    private View llTab4View;
    private View ivTab4PressedView;
    private View ivTab4NormalView;
    private View tvTab4View;
    /**
     * rl_tab0 is click-bound but has no field on MainActivity, so this is the binding's only
     * reference to it.
     */
    private View rlTab0View;

    public MainActivity_ViewBinding(MainActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set. Called earlier, the first required lookup finds nothing and throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a wrong widget type makes a Utils call throw, and every field after that
     * point stays unset. A layout change that removes any of these ids therefore breaks the whole
     * screen when it starts.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each click-bound view: it is found as a plain View, cast for
        // the activity field, stored in this class's field, then given a listener.
        View view;
        // The description string only feeds the exception message, naming both the field and the
        // method that depend on this id.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        // The debouncer's enabled flag is shared by all DebouncingOnClickListener instances. After
        // one accepted click, clicks on any other bound view are dropped until the re-enable
        // runnable posted to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class calls the same method and passes the clicked view,
                // so MainActivity must tell the sources apart by view id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step; it is used here for
        // fields that take no clicks.
        target.ivHomeBig = Utils.findRequiredViewAsType(source, R.id.iv_home_big, "field 'ivHomeBig'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_contact, "field 'ivContact' and method 'onViewClicked'");
        target.ivContact = Utils.castView(view, R.id.iv_contact, "field 'ivContact'", ImageView.class);
        ivContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name tvTitle and the id tv_chat_name differ, and the binding goes only by the
        // id, so renaming either one must keep this pair in step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_name, "field 'tvTitle'", TextView.class);
        target.ivBtmBg = Utils.findRequiredViewAsType(source, R.id.iv_btm_bg, "field 'ivBtmBg'", ImageView.class);
        // The lookup throws if the layout declares a different widget class; for example, changing
        // rl_titleView to a LinearLayout fails here.
        target.rlTitleView = Utils.findRequiredViewAsType(source, R.id.rl_titleView, "field 'rlTitleView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Tab 0 block: the container, pressed icon, normal icon and label each get their own
        // lookup and listener.
        view = Utils.findRequiredView(source, R.id.ll_tab0, "field 'llTab0' and method 'onViewClicked'");
        target.llTab0 = Utils.castView(view, R.id.ll_tab0, "field 'llTab0'", LinearLayout.class);
        llTab0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both the pressed and the normal icon are bound and clickable, so a tap on either icon
        // reaches the handler.
        view = Utils.findRequiredView(source, R.id.iv_tab0_pressed, "field 'ivTab0Pressed' and method 'onViewClicked'");
        target.ivTab0Pressed = Utils.castView(view, R.id.iv_tab0_pressed, "field 'ivTab0Pressed'", ImageView.class);
        ivTab0PressedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tab0_normal, "field 'ivTab0Normal' and method 'onViewClicked'");
        target.ivTab0Normal = Utils.castView(view, R.id.iv_tab0_normal, "field 'ivTab0Normal'", ImageView.class);
        ivTab0NormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab0, "field 'tvTab0' and method 'onViewClicked'");
        target.tvTab0 = Utils.castView(view, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
        tvTab0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Tab 1 repeats the tab 0 pattern with the _tab1 ids.
        view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
        target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
        llTab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tab1_pressed, "field 'ivTab1Pressed' and method 'onViewClicked'");
        target.ivTab1Pressed = Utils.castView(view, R.id.iv_tab1_pressed, "field 'ivTab1Pressed'", ImageView.class);
        ivTab1PressedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tab1_normal, "field 'ivTab1Normal' and method 'onViewClicked'");
        target.ivTab1Normal = Utils.castView(view, R.id.iv_tab1_normal, "field 'ivTab1Normal'", ImageView.class);
        ivTab1NormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
        target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        tvTab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Tab 2 follows the same four-view pattern.
        view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
        target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
        llTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tab2_pressed, "field 'ivTab2Pressed' and method 'onViewClicked'");
        target.ivTab2Pressed = Utils.castView(view, R.id.iv_tab2_pressed, "field 'ivTab2Pressed'", ImageView.class);
        ivTab2PressedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tab2_normal, "field 'ivTab2Normal' and method 'onViewClicked'");
        target.ivTab2Normal = Utils.castView(view, R.id.iv_tab2_normal, "field 'ivTab2Normal'", ImageView.class);
        ivTab2NormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
        target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        tvTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Tab 3 follows the same four-view pattern.
        view = Utils.findRequiredView(source, R.id.ll_tab3, "field 'llTab3' and method 'onViewClicked'");
        target.llTab3 = Utils.castView(view, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
        llTab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tab3_pressed, "field 'ivTab3Pressed' and method 'onViewClicked'");
        target.ivTab3Pressed = Utils.castView(view, R.id.iv_tab3_pressed, "field 'ivTab3Pressed'", ImageView.class);
        ivTab3PressedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tab3_normal, "field 'ivTab3Normal' and method 'onViewClicked'");
        target.ivTab3Normal = Utils.castView(view, R.id.iv_tab3_normal, "field 'ivTab3Normal'", ImageView.class);
        ivTab3NormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
        target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
        tvTab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Tab 4, the last tab, follows the same four-view pattern.
        view = Utils.findRequiredView(source, R.id.ll_tab4, "field 'llTab4' and method 'onViewClicked'");
        target.llTab4 = Utils.castView(view, R.id.ll_tab4, "field 'llTab4'", LinearLayout.class);
        llTab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tab4_pressed, "field 'ivTab4Pressed' and method 'onViewClicked'");
        target.ivTab4Pressed = Utils.castView(view, R.id.iv_tab4_pressed, "field 'ivTab4Pressed'", ImageView.class);
        ivTab4PressedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tab4_normal, "field 'ivTab4Normal' and method 'onViewClicked'");
        target.ivTab4Normal = Utils.castView(view, R.id.iv_tab4_normal, "field 'ivTab4Normal'", ImageView.class);
        ivTab4NormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'tvTab4' and method 'onViewClicked'");
        target.tvTab4 = Utils.castView(view, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
        tvTab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llRoot is bound after all the tabs but takes no clicks, so it gets no field in this
        // class.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        // The description names only the method, because rl_tab0 has no target field; the view is
        // neither cast nor stored on the activity.
        view = Utils.findRequiredView(source, R.id.rl_tab0, "method 'onViewClicked'");
        rlTab0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local before clearing this.target lets the rest of the method keep using
        // the activity after the instance is marked unbound.
        MainActivity target = this.target;
        // A second unbind finds null and throws IllegalStateException instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to views of the old layout. Code in
        // MainActivity that runs after unbind sees null in these fields.
        target.ivAdd = null;
        target.ivHomeBig = null;
        target.ivContact = null;
        target.tvTitle = null;
        target.ivBtmBg = null;
        target.rlTitleView = null;
        target.tvBack = null;
        target.llTab0 = null;
        target.ivTab0Pressed = null;
        target.ivTab0Normal = null;
        target.tvTab0 = null;
        target.llTab1 = null;
        target.ivTab1Pressed = null;
        target.ivTab1Normal = null;
        target.tvTab1 = null;
        target.llTab2 = null;
        target.ivTab2Pressed = null;
        target.ivTab2Normal = null;
        target.tvTab2 = null;
        target.llTab3 = null;
        target.ivTab3Pressed = null;
        target.ivTab3Normal = null;
        target.tvTab3 = null;
        target.llTab4 = null;
        target.ivTab4Pressed = null;
        target.ivTab4Normal = null;
        target.tvTab4 = null;
        target.llRoot = null;

        // Each anonymous listener captures the activity. Without this removal, a view that
        // outlived the binding would keep the activity reachable and could still call
        // onViewClicked.
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        ivContactView.setOnClickListener(null);
        ivContactView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        llTab0View.setOnClickListener(null);
        llTab0View = null;
        ivTab0PressedView.setOnClickListener(null);
        ivTab0PressedView = null;
        ivTab0NormalView.setOnClickListener(null);
        ivTab0NormalView = null;
        tvTab0View.setOnClickListener(null);
        tvTab0View = null;
        llTab1View.setOnClickListener(null);
        llTab1View = null;
        ivTab1PressedView.setOnClickListener(null);
        ivTab1PressedView = null;
        ivTab1NormalView.setOnClickListener(null);
        ivTab1NormalView = null;
        tvTab1View.setOnClickListener(null);
        tvTab1View = null;
        llTab2View.setOnClickListener(null);
        llTab2View = null;
        ivTab2PressedView.setOnClickListener(null);
        ivTab2PressedView = null;
        ivTab2NormalView.setOnClickListener(null);
        ivTab2NormalView = null;
        tvTab2View.setOnClickListener(null);
        tvTab2View = null;
        llTab3View.setOnClickListener(null);
        llTab3View = null;
        ivTab3PressedView.setOnClickListener(null);
        ivTab3PressedView = null;
        ivTab3NormalView.setOnClickListener(null);
        ivTab3NormalView = null;
        tvTab3View.setOnClickListener(null);
        tvTab3View = null;
        llTab4View.setOnClickListener(null);
        llTab4View = null;
        ivTab4PressedView.setOnClickListener(null);
        ivTab4PressedView = null;
        ivTab4NormalView.setOnClickListener(null);
        ivTab4NormalView = null;
        tvTab4View.setOnClickListener(null);
        tvTab4View = null;
        // rl_tab0 is detached here, although no activity field was nulled for it above.
        rlTab0View.setOnClickListener(null);
        rlTab0View = null;
    }
}
