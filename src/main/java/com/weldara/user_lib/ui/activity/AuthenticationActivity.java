/*
 * Identity-verification screen: the user types a name and card number and picks front and back
 * card photos from the gallery, and commit posts them all to Api.AUTHENTICATION. Tapping a photo
 * records the side in selectImageType, checks storage permission, then opens the picker;
 * onActivityResult hands the chosen image to setImageToCardView, which compresses and saves it,
 * uploads it, and stores the returned relative URL for that side. The upload callback reads
 * selectImageType when the response arrives, so that field links a tap to where its result lands.
 */
package com.weldara.user_lib.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.widget.ClearEditText;
import com.weldara.user_lib.R;
import com.weldara.user_lib.base.BaseActivity;
import com.weldara.user_lib.common.utils.BitmapUtils;
import com.weldara.user_lib.constants.Api;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class AuthenticationActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.cet_name)
    ClearEditText cetName;
    @BindView(R.id.cet_cardId)
    ClearEditText cetCardId;
    @BindView(R.id.iv_card_front)
    ImageView ivCardFront;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Values of selectImageType; its starting 0 matches neither, so an upload result at that point
     * updates no side.
     */
    private static final int CARD_FRONT = 1;
    private static final int CARD_BACK = 2;
    /**
     * Relative URLs returned by the upload, one per side; commit sends them as they stand, whether
     * or not an upload has succeeded.
     */
    private String photoUrlBack = "";
    private String photoUrlFront = "";
    private int selectImageType = 0;
    /**
     * Path of the compressed copy saved by setImageToCardView, sent as the image field of the
     * upload.
     */
    private String absolutePath = "";
    /**
     * Request code that onActivityResult matches for the gallery pick started by both selectImage
     * and onPermissionsGranted.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void init() {
        tvTitle.setText("实名认证");
    }

    @OnClick({R.id.iv_back, R.id.iv_card_front, R.id.iv_card_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        // Back finishes; each card image sets its side before the permission check; commit
        // submits.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_card_front) {
            selectImageType = CARD_FRONT;
            easyPermissions();
        } else if (id == R.id.iv_card_back) {
            selectImageType = CARD_BACK;
            easyPermissions();
        } else if (id == R.id.tv_commit) {
            commit();
        }
    }

    /**
     * The trimmed name and card number are checked in that order and only the first missing one is
     * reported; the loading dialog shown before the post is dismissed in onFinished whatever the
     * outcome, and success finishes the screen.
     */
    private void commit() {
        String name = cetName.getText().toString().trim();
        String cardId = cetCardId.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入真实姓名");
        } else if (StringUtils.isEmpty(cardId)) {
            ToastUtils.showShort("请输入身份证号");
        } else {
            showLodingDialog();
            HashMap<String, String> map = new HashMap<>(16);
            map.put("loginToken", MemberUtils.getToken());
            map.put("phone", MemberUtils.getUserInfo().getPhone());
            map.put("trueName", name);
            map.put("cardNumber", cardId);
            map.put("cardFrontPhoto", photoUrlFront);
            map.put("cardBackPhoto", photoUrlBack);
            HttpUtil.sendHttpPost(this, Api.AUTHENTICATION, map, new HttpCallback() {
                @Override
                public void onSuccess(String data) {
                    ToastUtils.showLong(R.string.str_authen_submitted_feedback_results_wait_patiently);
                    finish();
                }

                @Override
                public void onFail(int errorNo, String strMsg) {
                    ToastUtils.showShort(strMsg);
                }

                @Override
                public void onFinished() {
                    dissmissDialog();
                }

            });
        }

    }

    /**
     * When storage permission is already held the picker opens at once; otherwise EasyPermissions
     * asks with request code 0 and a grant arrives in onPermissionsGranted.
     */
    private void easyPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            selectImage();
        } else {
            EasyPermissions.requestPermissions(this, "需要获取相册权限，请选择同意授权", 0, perms);
        }
    }

    private void selectImage() {

        // The picked image is uploaded straight away, so without a connection the picker is not
        // opened at all.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("当前没有网络");
            return;
        }

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, CODE_GALLERY_REQUEST);

    }

    private void setImageToCardView(final Intent data) {

        // Decodes the picked image, compresses it with BitmapUtils.comp and saves it;
        // try-with-resources closes the stream, and any exception is toasted and returns before a
        // dialog is shown or an upload starts.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            absolutePath = BitmapUtils.saveImageToSD(BitmapUtils.comp(BitmapFactory.decodeStream(in)));
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
            LogUtils.e(e.getMessage());

            return;
        }

        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        map.put("image", absolutePath);

        HttpUtil.upLoadFile(this, Api.UPLOAD_IMAGE, map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {

                try {
                    // Expects a data object holding relativeUrl, kept for commit, and absoluteUrl,
                    // shown in that side's image view; if data is absent nothing changes.
                    JSONObject jsonObject = new JSONObject(data).optJSONObject("data");
                    if (jsonObject != null) {
                        // With selectImageType CARD_BACK (2), the second case stores the URL in
                        // photoUrlBack and fills ivCardBack.
                        switch (selectImageType) {
                            case CARD_FRONT:
                                photoUrlFront = jsonObject.optString("relativeUrl");
                                ImageDisplayUtil.display(mContext,jsonObject.optString("absoluteUrl"), ivCardFront);
                                break;
                            case CARD_BACK:
                                photoUrlBack = jsonObject.optString("relativeUrl");
                                ImageDisplayUtil.display(mContext,jsonObject.optString("absoluteUrl"), ivCardBack);
                                break;
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                ToastUtils.showShort(strMsg);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_GALLERY_REQUEST) {
            // A cancelled pick changes nothing.
            if (resultCode != RESULT_CANCELED) {
                // A pick that returns no intent is also ignored, since setImageToCardView reads
                // the image Uri from it.
                if (data != null) {
                    setImageToCardView(data);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Builds the same ACTION_PICK intent as selectImage and starts it with the same request
        // code, so the result takes the same path through onActivityResult.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // On denial only a toast is shown; selectImageType keeps the side that was tapped.
        ToastUtils.showShort("请去手机设置里开启权限");
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
