/*
 * Shows the poster entries of TookeenCodeFragment.listCode as pages in a full-screen banner and
 * shares one through the system share sheet. init binds views, creates the single
 * CodePreviewAdapterView and then checks storage permissions. The pages are attached only once
 * both permissions are held, either at once or from onPermissionsGranted. A tap on a page closes
 * the screen. A long press renders the poster or reuses a saved one, then hands its file to a
 * chooser; the saved path is stored on the ShareCodeBean in the static list.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.callback.DownloadCallback;
import com.weldara.fengniaonewretail.constants.Constants;
import com.weldara.fengniaonewretail.data.bean.ShareCodeBean;
import com.weldara.fengniaonewretail.ui.adapter.CodePreviewAdapterView;
import com.weldara.fengniaonewretail.ui.fragment.TookeenCodeFragment;
import com.weldara.fengniaonewretail.ui.view.ShareViewCode;
import com.weldara.frame.util.BitmapUtil;
import com.weldara.frame.util.SPUtil;
import com.weldara.frame.util.ToastUtil;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CodePreviewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, CodePreviewAdapterView.OnItemClickListener {

    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    private CodePreviewAdapterView adapterView;

    @Override
    protected int getLayoutID() {
        // The status bar is hidden here, before the layout is returned, so the getter also sets up
        // the full-screen look.
        BarUtils.setStatusBarVisibility(this, false);
        return R.layout.activity_code_preview;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // initData must run before checkPermissions, because the banner's holder creator returns
        // adapterView, which would otherwise still be null.
        initData();
        checkPermissions();
    }

    private void initData() {
        // The stored flag defaults to false, so the first visit shows the long-press hint and
        // stores true, and later visits skip it.
        if (!SPUtil.getBoolean("code_share", false)) {
            ToastUtil.showShort(R.string.long_press_share);
            SPUtil.put("code_share", true);
        }
        adapterView = new CodePreviewAdapterView();
    }


    @Override
    protected void setListeners() {
        adapterView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(int pos) {
        finish();
    }

    /**
     * position is the page position and is used as an index into listCode. Any exception is only
     * logged.
     */
    @Override
    public void onLongClick(int position) {
        try {
            // The loading dialog opened here is closed by shareImgSystem or by the render failure
            // callback.
            showLodingDialog();
            downloadImg(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downloadImg(int position) {
        // position indexes the static list shared with TookeenCodeFragment; an index outside it
        // throws, and the catch in onLongClick absorbs that.
        ShareCodeBean shareCodeBean = TookeenCodeFragment.listCode.get(position);
        // A non-empty postersPath means an earlier long press already saved this poster, so it is
        // shared again without re-rendering.
        if (!StringUtils.isEmpty(shareCodeBean.getPostersPath())) {
            shareImgSystem(shareCodeBean.getPostersPath());
        } else {
            ShareViewCode shareViewCode = new ShareViewCode(this);
            shareViewCode.setShareInfo(shareCodeBean, new DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    // The view is drawn into a bitmap once its share info has loaded and is then
                    // saved; storing the path on the bean sends the next long press on this page
                    // down the cached branch.
                    Bitmap bitmap = shareViewCode.createImage();
                    String path = BitmapUtil.saveImage(mContext, bitmap).getAbsolutePath();
                    shareCodeBean.setPostersPath(path);
                    shareImgSystem(path);
                }

                @Override
                public void onFail(String msg) {
                    // The dialog is closed here because shareImgSystem, which would otherwise
                    // close it, is never reached.
                    dissmissDialog();
                    ToastUtils.showShort(msg);
                }
            });
        }
    }

    private void shareImgSystem(String path) {
        // The dialog is dismissed as soon as the chooser is launched, not when sharing finishes.
        Uri imageUri = UriUtils.file2Uri(new File(path));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, ""));
        dissmissDialog();
    }

    private void checkPermissions() {
        // If both permissions are not already held, request code 0 is used and the answer returns
        // through onRequestPermissionsResult.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            FileUtils.createOrExistsDir(Constants.ROOT_FILE_PATH);
            cbBanner.setPages(new CBViewHolderCreator<CodePreviewAdapterView>() {
                @Override
                public CodePreviewAdapterView createHolder() {
                    // Every page is given the same adapterView instance, whose click listener is
                    // this activity.
                    return adapterView;
                }
            }, TookeenCodeFragment.listCode);
        } else {
            EasyPermissions.requestPermissions(
                    this, getString(R.string.need_permissions_save_please_agree), 0, permissions);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only exactly two granted permissions attach the pages; granting read but denying write
        // gives size 1, so the settings hint shows and the screen closes.
        if (perms.size() == 2) {
            FileUtils.createOrExistsDir(Constants.ROOT_FILE_PATH);
            cbBanner.setPages(new CBViewHolderCreator<CodePreviewAdapterView>() {
                @Override
                public CodePreviewAdapterView createHolder() {
                    return adapterView;
                }
            }, TookeenCodeFragment.listCode);
        } else {
            ToastUtils.showShort(R.string.please_settings_phone_save_permissions);
            finish();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort(R.string.please_settings_phone_save_permissions);
        finish();
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

}
