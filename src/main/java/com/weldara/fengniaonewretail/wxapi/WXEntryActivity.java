package com.weldara.fengniaonewretail.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享回调 界面
 * 不要轻易改包名与类名. 不然微信处理会有异常
 */

public class WXEntryActivity extends WXCallbackActivity {

}
