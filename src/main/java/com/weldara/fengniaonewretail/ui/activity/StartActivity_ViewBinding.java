/*
 * Attaches StartActivity's start image, countdown text and logo by id under a root view. Clicks on
 * the first two go through debouncing listeners to the activity's OnClick. The two clickable views
 * are also kept in fields so unbind can remove their listeners. Unbind clears the activity's three
 * view fields and throws if it is called twice.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;

public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    private View view7f0900f2;
    private View view7f09025a;

    public StartActivity_ViewBinding(StartActivity target) {
        // The decor view is the search root, so the layout must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public StartActivity_ViewBinding(final StartActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_start_img, "field 'ivStartImg' and method 'OnClick'");
        target.ivStartImg = Utils.castView(view, R.id.iv_start_img, "field 'ivStartImg'", ImageView.class);
        view7f0900f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_down, "field 'tvTimeDown' and method 'OnClick'");
        target.tvTimeDown = Utils.castView(view, R.id.tv_time_down, "field 'tvTimeDown'", TextView.class);
        view7f09025a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The logo takes no clicks, so it is neither stored here nor given a listener.
        target.ivStartLogo = Utils.findRequiredViewAsType(source, R.id.iv_start_logo, "field 'ivStartLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.ivStartImg = null;
        target.tvTimeDown = null;
        target.ivStartLogo = null;

        view7f0900f2.setOnClickListener(null);
        view7f0900f2 = null;
        view7f09025a.setOnClickListener(null);
        view7f09025a = null;
    }
}
