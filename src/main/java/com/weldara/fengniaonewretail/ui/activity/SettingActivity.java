/*
 * Runs the settings screen: title setup, a debug entry in debug builds, logout, and replacing the
 * user's avatar. The avatar flow is a chain of callbacks. Tapping the header checks storage
 * permission and opens the gallery picker. onActivityResult turns the picked image into a content
 * Uri and hands it to cropping. The cropped file path arrives in onCropBackEvent and is then
 * uploaded by uploadHeader. absolutePath carries the file path between those last two steps. On
 * success the new avatar URL updates the header view and the cached member info, and is posted as
 * events for other screens.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.constants.LibAppConfig;
import com.weldara.frame.data.event.CropImageEvent;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.data.event.UpdateHeadEvent;
import com.weldara.frame.util.BitmapUtil;
import com.weldara.frame.util.DialogUtil;
import com.weldara.frame.util.EventBusUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.ToastUtil;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.frame.widget.CircleImageView;
import com.weldara.user_lib.ui.activity.AuthenticationActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class SettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request codes for startActivityForResult; onActivityResult handles only
     * CODE_GALLERY_REQUEST, and other codes pass straight to super.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_RESULT_REQUEST = 0xa2;

    private static final String IMAGE_FILE_NAME = "temp_head_image.jpg";

    private static int output_X = 100;
    private static int output_Y = 100;

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.tv_card_state)
    TextView tvCardState;
    @BindView(R.id.tv_referrer)
    TextView tvReferrer;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.tv_right)
    TextView tvShare;
    @BindView(R.id.tv_title_bar)
    TextView tvTitle;
    @BindView(R.id.tv_debug)
    TextView tvDebug;


    private BottomSheetDialog bottomSheetDialog;

    private String sex;
    private String absoluteUrl;
    private int loginCount = 0;
    private int isOpenSpeech = 1;


    @Override
    public void init() {
        // The title bar's right-hand button gets a label but starts invisible.
        tvShare.setText("提交");
        tvShare.setVisibility(View.INVISIBLE);
        tvTitle.setText("设置");

        // The debug entry is shown only when LibAppConfig.IS_DEBUG is set; otherwise it is GONE
        // and takes no space.
        if (LibAppConfig.IS_DEBUG) {
            tvDebug.setVisibility(View.VISIBLE);
        } else {
            tvDebug.setVisibility(View.GONE);
        }
    }

    /**
     * A click whose id has no case in the switch below is consumed with no action.
     */
    @OnClick({R.id.tv_right, R.id.btn_exit, R.id.sexLayout, R.id.bindPhoneLayout, R.id.loginPasswordLayout,
            R.id.payPasswordLayout, R.id.addressLayout, R.id.cardLayout, R.id.iv_header, R.id.aboutUsLayout,
            R.id.ll_authentication, R.id.tv_debug})
    protected void onClickParent(View view) {
        // A tap that follows the previous one too quickly is dropped, so a double tap cannot open
        // two screens or two dialogs.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_exit:
                // Logout runs only from the dialog's confirm button.
                DialogUtil.showDialog2Btn(this, "提示", getString(R.string.user_exit_login), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logOut();
                    }
                });
                break;
            case R.id.iv_header:
                goSelectHead();
                break;
            case R.id.tv_share:
                updateUserInfo();
                break;
            case R.id.ll_authentication:
                start(AuthenticationActivity.class);
                break;
            case R.id.tv_debug:
                start(DebugActivity.class);
                break;
        }
    }

    public static final int REQUEST_CODE = 2;

    @OnClick(R.id.tv_back)
    protected void onBack() {
        finish();
    }

    private File headerFile;
    /**
     * Set by onCropBackEvent to the cropped file, then replaced in uploadHeader by the compressed
     * copy's path.
     */
    private String absolutePath;

    /**
     * Compresses the cropped image and uploads it, with a loading dialog shown until the request
     * finishes.
     */
    private void uploadHeader() {


        showLodingDialog();

        HashMap<String, String> paramMap = new HashMap<>(16);

        // The compressed file's path replaces the cropped one, so the upload below sends the
        // compressed copy.
        absolutePath = BitmapUtil.compressReSave(absolutePath, mContext, 200);
        // The same path goes under two keys, together with the current time string as the image
        // name.
        paramMap.put("memberavatar", absolutePath);

        paramMap.put("image", absolutePath);
        paramMap.put("imgName", TimeUtils.getNowString());

        HttpUtil.upLoadFile(this, Api.MEMBERAVATAR, paramMap, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {

                    JSONObject object = new JSONObject(result);
                        // Only a code of 10000 counts as success; any other code leaves the header
                        // unchanged and shows no message.
                        if (10000 == object.optInt("code")){
                            String avatarUrl = object.optString("result");
                            ImageDisplayUtil.display(SettingActivity.this, avatarUrl, ivHeader, R.drawable.img_bg_default);
                            ToastUtil.showShort("头像更新成功");
                            // The cached member avatar is updated before the events are posted, so
                            // listeners that read member info see the new URL.
                            MemberUtils.getUserInfo().setAvatar(avatarUrl);
                            EventBusUtil.post(new LoginEvent(true));
                            EventBusUtil.post(new UpdateHeadEvent(avatarUrl));
                        }
                } catch (Exception e){
                    ToastUtils.showShort(e.getMessage());
                    dissmissDialog();

                }

            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showShort(message);
            }

            @Override
            public void onFinished() {
                // The dialog is dismissed here for the success and failure paths alike.
                super.onFinished();
                dissmissDialog();
            }
        });
    }

    private void updateUserInfo() {
        showLodingDialog();
    }


    /**
     * 注销登录并跳转至首页
     */
    private void logOut() {
        // Local user info is cleared first, so the login state is gone even if the WebView cleanup
        // below fails.
        MemberUtils.cleanUserInfo();

        try {
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            // Before API 21 cookie changes are written out through CookieSyncManager; from 21 on,
            // CookieManager.flush does it.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        // Posts a logged-out event, then reopens MainActivity with tab_index 0 through
        // openActivityThenKill.
        EventBus.getDefault().post(new LoginEvent(false));
        Bundle bundle = new Bundle();
        bundle.putInt("tab_index", 0);//退出登录以后切换到首页
        openActivityThenKill(MainActivity.class, bundle);
    }


    /**
     * Opens the gallery picker only when WRITE_EXTERNAL_STORAGE is already held. Otherwise it asks
     * for it with request code 0, and the picker opens later from onPermissionsGranted.
     */
    private void goSelectHead() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent pickIntent = new Intent();
            pickIntent.setType("image/*");
            pickIntent.setAction(Intent.ACTION_PICK);
            startActivityForResult(pickIntent, CODE_GALLERY_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, "设置头像需要获取相册权限，请选择同意授权", 0, perms);
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. For a 2500-byte file the reads return
     * 1024, 1024 and 452, then -1 ends the loop.
     */
    public static byte[] readStream(String path) throws Exception {
        FileInputStream fin = new FileInputStream(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] byteBuffer = new byte[1024];
        byte[] byteData = null;
        int nLength = 0;
        while ((nLength = fin.read(byteBuffer)) != -1) {
            baos.write(byteBuffer, 0, nLength);
        }
        byteData = baos.toByteArray();
        baos.close();
        fin.close();
        return byteData;
    }

    /**
     * 上传头像文件内容，成功后展示新头像
     */
    private void setImageToHeadView() {
        try {
            byte[] bytes = readStream(absolutePath);
            // 把得到的二进制文件转换为String，得到String类型的二进制
            String result = new String(bytes);
            // 发送Post请求，把转换成String类型的二进制文件传回给后台
            HashMap<String, String> map = new HashMap<>(16);
            map.put("memberavatar", result);
            HttpUtil.sendHttpPost(mContext, Api.MEMBERAVATAR, map, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        String picUrl = new JSONObject(result).optString("result");
                        EventBusUtil.post(new UpdateHeadEvent(picUrl));
                        ToastUtils.showShort("更新头像成功");
                        ImageDisplayUtil.display(mActivity, picUrl, ivHeader, R.drawable.img_bg_default_s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    ToastUtils.showShort(message);
                }

                @Override
                public void onFinished() {
                    dissmissDialog();
                }
            });
        } catch (Exception e) {
            ToastUtil.showShortDebug("异常");
            e.printStackTrace();
        }

    }

    /**
     * Handles the gallery pick by turning the chosen image into a content Uri for cropping.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns at once, without reaching super.onActivityResult.
        if (resultCode == Activity.RESULT_CANCELED)
            return;

        Bitmap bitmap = null;

        if (requestCode == CODE_GALLERY_REQUEST) {
            // A Bitmap under the "data" extra is used first; only if there is none is the image
            // loaded from the result's content Uri.
            Bundle extras = data != null ? data.getExtras() : null;
            if (extras != null) {
                bitmap = (Bitmap) extras.get("data");
            }
            if (bitmap == null && data != null && data.getData() != null) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                    if (bitmap != null) {
                        // The image is inserted into MediaStore to get a Uri for cropping; this
                        // path returns before super is called.
                        cropRawPhoto(Uri.parse(MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, null, null)));
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached when the Bitmap came from the "data" extra. It goes through the same
            // MediaStore insert and crop.
            if (bitmap != null)
                cropRawPhoto(Uri.parse(MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, null, null)));
        }

        // Requests other than the gallery pick, and gallery results that yield no bitmap, end up
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCropBackEvent(CropImageEvent event) {
        if (event.isSuccess) {
            absolutePath = event.filePath;
            uploadHeader();
        }
    }

    /**
     * A null Uri stops here with a toast; otherwise the image is passed to
     * CropActivity.goToCropAct. The upload only continues when onCropBackEvent receives a
     * successful CropImageEvent.
     */
    public void cropRawPhoto(Uri imageUri) {
        if (imageUri == null) {
            ToastUtils.showShort("图片获取失败");
            return;
        }
        CropActivity.goToCropAct(imageUri, 1, 1, this);
    }





    @Override
    public boolean isUserEventBus() {
        return true;
    }


    // Forward results to EasyPermissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_PICK);
        startActivityForResult(pickIntent, CODE_GALLERY_REQUEST);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; the avatar flow stops until the user taps the header again.
        ToastUtils.showShort("请去手机设置里开启权限");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }



}
