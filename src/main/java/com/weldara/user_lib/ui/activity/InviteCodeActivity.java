/*
 * Lets a user submit a referrer code or skip that step, and every way out leads to the live main
 * screen. Back and skip both jump there and close the activity at once. Submitting posts the
 * trimmed code and jumps only on success. The loading dialog opens before the request and closes
 * in onFinished, so it closes on success and on failure.
 */
package com.weldara.user_lib.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.ToastUtil;
import com.weldara.frame.widget.ClearEditText;
import com.weldara.user_lib.R;
import com.weldara.user_lib.R2;
import com.weldara.user_lib.base.BaseActivity;
import com.weldara.user_lib.constants.Api;

import java.util.HashMap;

/**
 * 类名：InviteCodeActivity
 * 功能：  填写推荐人
 */
public class InviteCodeActivity extends BaseActivity {
    @BindView(R2.id.tv_share)
    TextView tvShare;
    @BindView(R2.id.cet_user_invite_code)
    ClearEditText cetUserInviteCode;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void init() {
        // The shared toolbar's share label is reused as the skip action, which is why it is made
        // visible here.
        tvTitle.setText("填写推荐人");
        tvShare.setText("跳过");
        tvShare.setVisibility(View.VISIBLE);
    }



    @Override
    public boolean isUserEventBus() {
        return false;
    }


    @OnClick({R2.id.iv_back, R2.id.tv_share, R2.id.tv_invite_user})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            MemberUtils.jump2LiveMain();
            finish();
        } else if (id == R.id.tv_share) {
            MemberUtils.jump2LiveMain();
            finish();
        } else if (id == R.id.tv_invite_user) {
            // Trimming makes an input of only spaces count as empty, so it is stopped by the check
            // below and not sent.
            String inviteCode = cetUserInviteCode.getText().toString().trim();
            if (TextUtils.isEmpty(inviteCode)) {
                ToastUtil.showShort("请输入推荐人号码");
                return;
            }
            showLodingDialog();
            HashMap<String, String> map = new HashMap<>(16);
            map.put("referrer", inviteCode);
            HttpUtil.sendHttpPost(this, Api.SET_INVITER, map, new HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    MemberUtils.jump2LiveMain();
                    finish();
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtils.showShort(msg);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    dissmissDialog();
                }
            });

        }

    }
}
