/*
 * Receives WeChat Open SDK results: on creation and on each new intent the intent is handed to the
 * IWXAPI, which calls back onResp. The response's error code is forwarded after a delay as two
 * EventBus events, the raw code in WxPayFromEvent and a success flag in WxPayEvent. The loading
 * dialog is then dismissed and the activity closes.
 */
package com.weldara.fengniaonewretail.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.data.event.WxPayEvent;
import com.weldara.frame.data.event.WxPayFromEvent;
import com.weldara.frame.util.EventBusUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 不要轻易改包名与类名. 不然微信处理会有异常
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private int type = -1; 

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            EventBusUtil.post(new WxPayFromEvent(msg.what));
            // Success means an error code of 0, WeChat's OK code; any other code, including a user
            // cancel, posts false.
            EventBusUtil.post(new WxPayEvent(msg.what == 0));
            dissmissDialog();
            finish();
        }
    };


    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_entry;
    }

    @Override
    protected void init() {
        showLodingDialog();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest result before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    //微信处理完请求后返回结果时回调；延时后发送结果码事件并关闭界面
    @Override
    public void onResp(BaseResp baseResp) {
        // The error code doubles as the message's what value, so it reaches handleMessage
        // unchanged after 1.5 seconds.
        handler.sendEmptyMessageDelayed(baseResp.errCode, 1500);
    }
}
