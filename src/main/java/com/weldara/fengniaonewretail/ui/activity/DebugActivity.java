/*
 * Lets a tester pick and store an API base URL, an H5 base URL and an API version under the SPUtil
 * keys debug_api, debug_apih5 and debug_api_version. init loads the stored values into the fields
 * and checks the matching preset radio button. Choosing a preset in the radio group copies that
 * URL into both URL fields. The OK button saves the field contents, using release defaults for
 * empty fields, then clears the user info and finishes every activity, so the user has to restart
 * and log in again.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.SPUtil;
import com.weldara.frame.widget.ClearEditText;

/**
 * 调试连接页面
 */
public class DebugActivity extends BaseActivity {

    @BindView(R.id.rb_dev)
    RadioButton rbDev;
    @BindView(R.id.rb_api)
    RadioButton rbApi;
    @BindView(R.id.rb_release)
    RadioButton rbRelease;
    @BindView(R.id.rg_rootview)
    RadioGroup rgRootview;
    @BindView(R.id.cet_url_h5)
    ClearEditText cetUrlH5;
    @BindView(R.id.cet_url_base)
    ClearEditText cetUrlBase;
    @BindView(R.id.cet_api_version)
    ClearEditText cetApiVersion;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Working copies of the three settings: init fills them from storage, and the OK handler
     * replaces them with the field contents before saving.
     */
    private String apiBase = "";
    private String h5Base = "";
    private String apiVersion = "";

    @Override
    protected void init() {
        rbDev.setText(Api.BASE_URL_DEV);
        rbApi.setText(Api.BASE_URL_API);
        rbRelease.setText(Api.BASE_URL_RELEASE);
        // A key that was never saved comes back empty. That selects the release URL for apiBase
        // without checking any radio button.
        apiBase = SPUtil.getString("debug_api");
        cetUrlBase.setText(apiBase);
        if (StringUtils.isEmpty(apiBase)) {
            apiBase = Api.BASE_URL_RELEASE;
        } else if (apiBase.equals(Api.BASE_URL_DEV)) {
            rbDev.setChecked(true);
            rbApi.setChecked(false);
            rbRelease.setChecked(false);
        } else if (apiBase.equals(Api.BASE_URL_API)) {
            rbDev.setChecked(false);
            rbApi.setChecked(true);
            rbRelease.setChecked(false);
        } else if (apiBase.equals(Api.BASE_URL_RELEASE)) {
            rbDev.setChecked(false);
            rbApi.setChecked(false);
            rbRelease.setChecked(true);
        } else {
            rbDev.setChecked(false);
            rbRelease.setChecked(false);
        }

        // The H5 URL and the version are shown as stored, with no preset matching.
        h5Base = SPUtil.getString("debug_apih5");
        cetUrlH5.setText(h5Base);

        apiVersion = SPUtil.getString("debug_api_version");
        cetApiVersion.setText(apiVersion);
    }

    @Override
    protected void setListeners() {
        rgRootview.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each preset sets the API and H5 URLs to the same value and replaces whatever was
                // typed in both fields; the version field is left alone.
                if (checkedId == R.id.rb_dev) {
                    apiBase = Api.BASE_URL_DEV;
                    h5Base = Api.BASE_URL_DEV;
                    cetUrlH5.setText(h5Base);
                    cetUrlBase.setText(apiBase);
                } else if (checkedId == R.id.rb_api) {
                    apiBase = Api.BASE_URL_API;
                    h5Base = Api.BASE_URL_API;
                    cetUrlH5.setText(h5Base);
                    cetUrlBase.setText(apiBase);
                } else if (checkedId == R.id.rb_release) {
                    apiBase = Api.BASE_URL_RELEASE;
                    h5Base = Api.BASE_URL_RELEASE;
                    cetUrlH5.setText(h5Base);
                    cetUrlBase.setText(apiBase);
                }
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_debug;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        //接口地址
        if (cetUrlBase.length() > 0) {
            apiBase = cetUrlBase.getText().toString().trim();
        } else {
            // Empty fields fall back to Api.BASE_URL_RELEASE for both URLs and to Api.API_VERSION
            // for the version.
            apiBase = Api.BASE_URL_RELEASE;
        }
        //h5接口地址
        if (cetUrlH5.length() > 0) {
            h5Base = cetUrlH5.getText().toString().trim();
        } else {
            h5Base = Api.BASE_URL_RELEASE;
        }
        //api版本号
        if (cetApiVersion.length() > 0) {
            // Unlike the URLs, the version text is saved without trimming.
            apiVersion = cetApiVersion.getText().toString();
        } else {
            apiVersion = Api.API_VERSION;
        }

        // The values are written before the user info is cleared and all activities close, so they
        // are already stored when the app is reopened.
        SPUtil.put("debug_api", apiBase);
        SPUtil.put("debug_apih5", h5Base);
        SPUtil.put("debug_api_version", apiVersion);

        ToastUtils.showShort("切换成功，重启应用登录");
        // 清除用户信息，需重新登录
        MemberUtils.cleanUserInfo();
        // 关闭所有Activity
        ActivityUtils.finishAllActivities();
    }
}
