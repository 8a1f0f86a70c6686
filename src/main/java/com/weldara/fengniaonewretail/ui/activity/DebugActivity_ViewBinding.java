/*
 * Links DebugActivity's eight view fields to the layout by id and sends OK-button taps to
 * onViewClicked. The one-argument constructor uses the activity's decor view as the search root. A
 * view that is missing from the layout, or of the wrong type, makes the lookup fail with the
 * quoted field name. Only tv_ok gets a listener; it is kept in view7f090237 so that unbind can
 * detach it after setting every field to null.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.ClearEditText;

public class DebugActivity_ViewBinding implements Unbinder {

    private DebugActivity target;
    private View view7f090237;

    @UiThread
    public DebugActivity_ViewBinding(DebugActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DebugActivity_ViewBinding(final DebugActivity target, View source) {
        this.target = target;

        View view;
        target.rbDev = Utils.findRequiredViewAsType(source, R.id.rb_dev, "field 'rbDev'", RadioButton.class);
        target.rbApi = Utils.findRequiredViewAsType(source, R.id.rb_api, "field 'rbApi'", RadioButton.class);
        target.rbRelease = Utils.findRequiredViewAsType(source, R.id.rb_release, "field 'rbRelease'", RadioButton.class);
        target.rgRootview = Utils.findRequiredViewAsType(source, R.id.rg_rootview, "field 'rgRootview'", RadioGroup.class);
        target.cetUrlH5 = Utils.findRequiredViewAsType(source, R.id.cet_url_h5, "field 'cetUrlH5'", ClearEditText.class);
        target.cetUrlBase = Utils.findRequiredViewAsType(source, R.id.cet_url_base, "field 'cetUrlBase'", ClearEditText.class);
        target.cetApiVersion = Utils.findRequiredViewAsType(source, R.id.cet_api_version, "field 'cetApiVersion'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        view7f090237 = view;
        // The debounced listener forwards the tap without the view, which matches the no-argument
        // onViewClicked, and it suppresses rapid repeat taps on OK.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugActivity target = this.target;
        // A null target means this binding was already released, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbDev = null;
        target.rbApi = null;
        target.rbRelease = null;
        target.rgRootview = null;
        target.cetUrlH5 = null;
        target.cetUrlBase = null;
        target.cetApiVersion = null;
        target.tvOk = null;

        view7f090237.setOnClickListener(null);
        view7f090237 = null;
    }
}
