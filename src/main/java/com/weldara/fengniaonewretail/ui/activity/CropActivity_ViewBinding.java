/*
 * Connects CropActivity's fields and click handler to its layout views. The one-argument
 * constructor searches the activity's decor view. Each required view is found by id, and a missing
 * view fails with the quoted field name. The view is stored in the activity's field, and both
 * buttons get debounced listeners that call onViewClicked with the tapped view. unbind undoes this
 * and may be called once.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.cropview.view.ImageCropView;

public class CropActivity_ViewBinding implements Unbinder {

    private CropActivity target;
    /**
     * Keep the crop and back buttons so that unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View view7f0900e3;
    private View view7f0900d9;

    @UiThread
    public CropActivity_ViewBinding(CropActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CropActivity_ViewBinding(final CropActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_crop, "field 'ivCrop' and method 'onViewClicked'");
        target.ivCrop = Utils.castView(view, R.id.iv_crop, "field 'ivCrop'", ImageView.class);
        view7f0900e3 = view;
        // ButterKnife's debouncing listener suppresses rapid repeat taps, which keeps a double tap
        // from saving the crop twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0900d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imageCropView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageCropView'", ImageCropView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CropActivity target = this.target;
        // The first unbind sets target to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCrop = null;
        target.ivBack = null;
        target.imageCropView = null;

        view7f0900e3.setOnClickListener(null);
        view7f0900e3 = null;
        view7f0900d9.setOnClickListener(null);
        view7f0900d9 = null;
    }
}
