/*
 * Shows the user's share poster codes in a carousel where neighbouring pages peek in, and lets the
 * user save and share the poster of the selected page. Setting the listeners starts a storage
 * permission check. Once read and write are both granted, shareCode posts the login token to the
 * share code endpoint, pads the returned list into the static listCode and builds the banner from
 * it. Page changes record the selected position in indexItem, which the save button reads. Saving
 * reuses a poster path already stored on the entry, or renders one with ShareViewCode and writes
 * it as an image file, then hands the file to the system share chooser.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseFragment;
import com.weldara.fengniaonewretail.callback.DownloadCallback;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.constants.Constants;
import com.weldara.fengniaonewretail.data.bean.ShareCodeBean;
import com.weldara.fengniaonewretail.data.entity.ShareCodeEntity;
import com.weldara.fengniaonewretail.ui.activity.CodePreviewActivity;
import com.weldara.fengniaonewretail.ui.activity.TookeenCodeActivity;
import com.weldara.fengniaonewretail.ui.adapter.TookeenCodeAdapterView;
import com.weldara.fengniaonewretail.ui.view.ShareViewCode;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.BitmapUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.ToastUtil;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.frame.widget.CoverModeTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The fragment acts as its own banner item click listener, page change listener and
 * EasyPermissions callback receiver.
 */
public class TookeenCodeFragment extends BaseFragment implements OnItemClickListener, ViewPager.OnPageChangeListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;


    /**
     * One holder object, returned for every page the banner asks for.
     */
    private TookeenCodeAdapterView codeAdapter;
    /**
     * Being static, this list is shared by every instance. initData replaces it with a new empty
     * list, and shareCode's success callback appends to whichever list is current at that moment.
     */
    public static ArrayList<ShareCodeBean> listCode;
    /**
     * The selected banner page, set only in onPageSelected. It stays 0 until the first page
     * change, so saving before any swipe uses the first entry.
     */
    private int indexItem;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tookeen_code;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        ivBack.setImageResource(R.drawable.icon_back_button_white);
        vLine.setVisibility(View.GONE);
        rlTitleBar.setBackgroundColor(ColorUtils.getColor(R.color.lib_translucent));
        tvTitleBar.setText(R.string.tookee_code);
        tvTitleBar.setTextColor(ColorUtils.getColor(R.color.lib_white));
        initData();
    }

    private void initData() {
        // initData must run before shareCode succeeds, since the success callback adds to listCode
        // and initBannerData hands codeAdapter to the banner.
        listCode = new ArrayList<>();
        codeAdapter = new TookeenCodeAdapterView();
    }

    @Override
    protected void setListeners() {
        cbBanner.setOnItemClickListener(this);
        cbBanner.setOnPageChangeListener(this);
        // The permission check also starts the network fetch, either at once or later from
        // onPermissionsGranted.
        checkPermissions();
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;

            // The dialog opened here is closed by shareImgSystem or by the render failure
            // callback. Anything thrown synchronously lands in the catch, which closes it and says
            // the save failed, such as index 0 of an empty listCode or a host that is not a
            // TookeenCodeActivity.
            case R.id.tv_save:
                showLodingDialog();
                try {
                    ToastUtil.showShort(R.string.saving_image);
                    downloadImg(indexItem);
                } catch (Exception e) {
                    e.printStackTrace();
                    dissmissDialog();
                    ToastUtils.showShort(R.string.lib_down_load_error);
                }
                break;
        }
    }

    /**
     * 权限
     */
    private void checkPermissions() {
        // Both storage permissions are needed, and the fetch starts only when both are held.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            FileUtils.createOrExistsDir(Constants.ROOT_FILE_PATH);
            shareCode();
        } else {
            // The request uses code 0, and the answer comes back through
            // onRequestPermissionsResult below.
            EasyPermissions.requestPermissions(this, getString(R.string.need_permissions_save_please_agree), 0, perms);
        }
    }


    private void shareCode() {
        // Both callbacks close this dialog. On success it is closed before parsing, so a missing
        // or empty list just leaves the banner unbuilt and shows no message.
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPost(getActivity(), Api.SHARE_CODE, map, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                dissmissDialog();
                ShareCodeEntity codeEntity = GsonUtils.fromJson(response, ShareCodeEntity.class);
                ShareCodeEntity.DataBean dataBean = codeEntity.getData();
                if (dataBean != null && dataBean.getList() != null && dataBean.getList().size() > 0) {
                    List<ShareCodeBean> shareCodeBeans = dataBean.getList();
                    // A list with fewer than 6 entries is appended up to (6 - size) times,
                    // stopping once listCode holds more than 6. For 2 entries the sizes go 2, 4,
                    // 6, 8, giving 8. For 1 entry five rounds give 5, and for 3 entries the sizes
                    // go 3, 6, 9, giving 9. The copies are the same bean objects, not new ones.
                    if (shareCodeBeans.size() < 6) {
                        int size = 6 - shareCodeBeans.size();
                        for (int i = 0; i < size; i++) {
                            listCode.addAll(shareCodeBeans);
                            if (listCode.size() > 6) {
                                break;
                            }
                        }
                    } else {
                        listCode.addAll(shareCodeBeans);
                    }
                    initBannerData();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
                dissmissDialog();
            }
        });
    }

    /**
     * 轮播图
     */
    private void initBannerData() {
        // The carousel is sized from the screen width less 40dp. For example, with a 1080px screen
        // at density 3, screenWidth is 960, itemWidth is 240 and topMargin is 60, so the height is
        // (int)(2 * 240 * 1.78 + 120) = 974.
        int screenWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40);
        int itemWidth = screenWidth / 4;
        int topMargin = ConvertUtils.dp2px(20);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cbBanner.getLayoutParams();
        layoutParams.height = (int) (2 * itemWidth * 1.78f + topMargin * 2);
        // Either branch gives the banner a bottom margin of four times 20dp.
        if (ScreenUtils.getScreenHeight() - 1920 > 0) {
            layoutParams.setMargins(0, 0, 0, topMargin * 4);
        } else {
            layoutParams.setMargins(0, 0, 0, topMargin * 4);
        }
        cbBanner.setLayoutParams(layoutParams);

        CBLoopViewPager viewPager = cbBanner.getViewPager();
        // Side padding of one item width with clipping turned off lets the neighbouring pages show
        // inside the padding, with a 20dp gap between pages.
        viewPager.setPadding(itemWidth, 0, itemWidth, 0);
        viewPager.setPageMargin(topMargin);
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);

        // The creator returns the single codeAdapter for every holder, and the banner takes the
        // list that shareCode has just filled.
        cbBanner.setPages(new CBViewHolderCreator<TookeenCodeAdapterView>() {
            @Override
            public TookeenCodeAdapterView createHolder() {
                return codeAdapter;
            }
        }, listCode).setPageTransformer(false, new CoverModeTransformer(viewPager));
    }


    /**
     * 保存海报
     */
    private void downloadImg(int index) {
        // get throws for an index outside listCode, and the caller's catch handles it.
        ShareCodeBean shareInfoBean = listCode.get(index);
        // A stored poster path is reused without rendering again. Because padding put the same
        // bean at several positions, a path set through one position is also seen at its copies.
        if (!StringUtils.isEmpty(shareInfoBean.getPostersPath())) {
            shareImgSystem(shareInfoBean.getPostersPath());
            ToastUtil.showShort(getString(R.string.str_img_save_phone_path, shareInfoBean.getPostersPath()));
        } else {
            // The cast needs the host activity to be a TookeenCodeActivity.
            ShareViewCode viewCode = new ShareViewCode((TookeenCodeActivity) getActivity());
            viewCode.setShareInfo(shareInfoBean, new DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    // Once ShareViewCode reports success, its view is drawn into a bitmap and
                    // saved, and the File argument is not used. The saved path is stored on the
                    // bean, so the next save of this entry takes the branch above.
                    Bitmap bitmap = viewCode.createImage();
                    File pathFile = BitmapUtil.saveImage(getActivity(), bitmap);

                    String path = pathFile.getAbsolutePath();
                    ToastUtil.showShort(getString(R.string.str_img_save_phone_path, path));
                    shareInfoBean.setPostersPath(path);
                    shareImgSystem(path);
                }

                @Override
                public void onFail(String error) {
                    // The dialog is closed here because shareImgSystem will not run on this path.
                    dissmissDialog();
                    ToastUtils.showShort(error);
                }
            });
        }
    }

    /**
     * 调起系统分享
     */
    private void shareImgSystem(String path) {
        // The file is wrapped as a Uri by UriUtils and sent as an image stream through a chooser
        // with an empty title. The loading dialog from the save click is closed only after the
        // chooser starts.
        Uri uri = UriUtils.file2Uri(new File(path));
        Intent imageIntent = new Intent();
        imageIntent.setAction(Intent.ACTION_SEND);
        imageIntent.putExtra(Intent.EXTRA_STREAM, uri);
        imageIntent.setType("image/*");
        startActivity(Intent.createChooser(imageIntent, ""));
        dissmissDialog();
    }


    @Override
    public void onItemClick(int position) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        // The clicked position is ignored, the preview is opened without arguments, and any
        // exception from starting it is only logged.
        try {
            start(CodePreviewActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The only place indexItem is written; the save button reads it.
        indexItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes on to EasyPermissions, which reports to onPermissionsGranted and
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // The granted list must hold both requested permissions. With only one granted, nothing is
        // fetched and the user is asked to enable storage in settings.
        if (list.size() == 2) {
            FileUtils.createOrExistsDir(Constants.ROOT_FILE_PATH);
            shareCode();
        } else {
            ToastUtils.showShort(R.string.please_settings_phone_save_permissions);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A denial shows the same settings hint, and the request is not repeated.
        ToastUtils.showShort(R.string.please_settings_phone_save_permissions);
    }

}
