/*
 * Crops an image chosen by the caller and hands the result back through an event. One of four
 * static launchers puts either a content Uri (as intent data) or a file path (as the "path" extra)
 * into the intent, along with the aspectX and aspectY extras. init turns that into a file path for
 * the ImageCropView and applies the ratio. onStart asks for storage read/write permissions
 * whenever they are missing. The crop button saves the cropped bitmap to a file, posts a
 * CropImageEvent with its absolute path and closes the screen.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.frame.base.LibBaseActivity;
import com.weldara.frame.cropview.view.ImageCropView;
import com.weldara.frame.data.event.CropImageEvent;
import com.weldara.frame.util.BitmapUtil;
import com.weldara.frame.util.EventBusUtil;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CropActivity extends LibBaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Filled from the layout by CropActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.iv_crop)
    ImageView ivCrop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.image)
    ImageCropView imageCropView;

    /**
     * Both Uri launchers put the uri in the intent data, which init tries first. The aspect values
     * go to ImageCropView.setAspectRatio, so 16 and 9 give a 16:9 crop frame.
     */
    public static void goToCropAct(Uri uri, int aspectX, int aspectY, Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), CropActivity.class);
        intent.setData(uri);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        fragment.startActivity(intent);
    }

    public static void goToCropAct(Uri uri, int aspectX, int aspectY, Activity activity) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(uri);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        activity.startActivity(intent);
    }

    /**
     * Path launchers use the "path" extra instead of intent data, so init skips the MediaStore
     * lookup and passes the path straight to the crop view.
     */
    public static void goToCropAct(String path, int aspectX, int aspectY, Activity activity) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        activity.startActivity(intent);
    }

    public static void goToCropAct(String path, int aspectX, int aspectY, Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), CropActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        fragment.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fullscreen is requested before the base onCreate runs.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 需要权限的
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // This check runs on every start, so coming back to the screen without the permissions
        // asks again. Request code 0 is what EasyPermissions passes back to the callbacks below.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(
                    this, "需要获取读取相册权限，请选择同意授权", 0, permissions
            );
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * A refusal only shows a toast pointing to the system settings; the screen stays open.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("请去手机设置里开启权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void init() {
        Uri uri = getIntent().getData();
        String path = getIntent().getStringExtra("path");
        // A missing extra defaults to 1, so with neither extra the crop frame is square, 1:1.
        int aspectX = getIntent().getIntExtra("aspectX", 1);
        int aspectY = getIntent().getIntExtra("aspectY", 1);
        // The launchers set either the data Uri or the path extra. When a Uri is present, path is
        // overwritten by the MediaStore lookup, so a null lookup leads to the failure branch
        // rather than the path branch.
        if (uri != null && (path = getRealPathFromUri(uri)) != null) {
            imageCropView.setImageFilePath(path);
        } else if (path != null) {
            LogUtils.e("tag", "path = " + path);
            imageCropView.setImageFilePath(path);
        } else {
            // With no usable source the user sees a toast and the activity finishes.
            ToastUtils.showShort("图片获取失败");
            finish();
        }
        // 设置裁剪比例
        imageCropView.setAspectRatio(aspectX, aspectY);

    }

    /**
     * Reads the MediaStore DATA column of the first row only; null when the provider gives no
     * cursor or no row. The cursor is closed in the finally block even if the column lookup throws.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String realUri;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        try {
            if (cursor == null || !cursor.moveToFirst()) return null;
            // If the provider has no DATA column, the IllegalArgumentException propagates to init.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            realUri = cursor.getString(column_index);
            LogUtils.e("tag", "realUri = " + realUri);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return realUri;
    }

    @OnClick({R.id.iv_crop, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_crop:
                // While the crop view reports a scale change in progress the tap does nothing, so
                // the user has to tap again once it settles.
                if (!imageCropView.isChangingScale()) {
                    // BitmapUtil.saveImage writes the cropped bitmap and returns its File. The
                    // event carries that file's absolute path and a true flag for CropImageEvent
                    // subscribers.
                    File file = BitmapUtil.saveImage(this, imageCropView.getCroppedImage());
                    String filePath = file.getAbsolutePath();
                    EventBusUtil.post(new CropImageEvent(true, filePath));
                    LogUtils.e("tag", "filePath = " + filePath);
                    finish();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_crop;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
