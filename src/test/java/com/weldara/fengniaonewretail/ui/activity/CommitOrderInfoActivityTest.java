/*
 * Runs the order pay screen against the stub server with a logged-in demo user: both pay choices,
 * the WeChat pay callback, and missing or unknown orders. Screens are built by show, which adds
 * each controller to SCREENS so tearDown destroys them all after every test. open reaches the
 * screen through the sign-mark router and waits for its loading dialog to close. installWeChat and
 * weChatAnswer build the package the WeChat SDK checks for and the intent it sends back.
 * recordPaid edits the server's order map so the screen's later check sees a paid order.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.weldara.fengniaonewretail.Screens.lastToast;
import static com.weldara.fengniaonewretail.Screens.nextStarted;
import static com.weldara.fengniaonewretail.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order of the demo user, and WeChat's pay result reaching the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class CommitOrderInfoActivityTest {

    /** The pay screen of the WeChat app these tests install. */
    static final String WECHAT_PAY = "com.tencent.mm.Pay";
    /**
     * Static and shared across tests; it holds every controller built by show until closeScreens
     * clears it.
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();
    /**
     * Server from Screens.point, read for each order's state.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.point();
        Screens.login("13800138000", "123456");
    }

    /** Destroys the pay screens (finished ones too), as Android does, so they stop hearing pay results. */
    @After
    public void tearDown() {
        closeScreens();
    }

    public static void closeScreens() {
        for (ActivityController<?> screen : SCREENS) {
            // Destroying runs each activity's destroy step; clearing afterwards stops the next
            // test from destroying them again.
            screen.destroy();
        }
        SCREENS.clear();
    }

    static CommitOrderInfoActivity show(Intent intent) {
        // setClass replaces whatever component the intent had, so the router's intent can be built
        // as it is.
        ActivityController<CommitOrderInfoActivity> screen = Robolectric.buildActivity(CommitOrderInfoActivity.class,
                intent.setClass(Screens.app(), CommitOrderInfoActivity.class)).setup();
        SCREENS.add(screen);
        return screen.get();
    }

    /** Opens the pay screen as the router (sign id 2001) does and waits for COMMIT_ORDER_INFO. */
    public static CommitOrderInfoActivity open(int orderId) {
        // The router starts an intent rather than returning one, so the intent is taken from
        // nextStarted and built here.
        SignMarkJumpHelper.goSignMark(2001, orderId, "");
        CommitOrderInfoActivity screen = show(nextStarted());
        // The latest dialog closing marks the end of the order load.
        Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** A WeChat app as the served SDK checks it: WeChat's certificate (kept in the SDK) and its pay screen. */
    public static void installWeChat() throws Exception {
        // The SDK compares the installed package's signature with a certificate constant it holds;
        // reading that constant by reflection makes the package match.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // This meta-data names the pay entry class that the SDK starts, which is why
        // opened(WECHAT_PAY) finds the pay request.
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WECHAT_PAY);
        shadowOf(Screens.app().getPackageManager()).installPackage(weChat);
    }

    /** WeChat's answer to a pay request, as WeChat sends it to WXPayEntryActivity. */
    public static Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the PayResp fields into extras; the message content, SDK version,
        // package and the checksum from the SDK's own function let the callback accept the intent.
        resp.toBundle(extras);
        return new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "weixin://pay").putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("weixin://pay", 1, "com.tencent.mm"));
    }

    /** Waits until the app opens this class (other started intents are skipped). */
    public static Intent opened(String className) {
        Intent[] found = new Intent[1];
        // Each poll takes one started intent and keeps going until one names className.
        Screens.waitFor(() -> (found[0] = nextStarted()) != null && found[0].getComponent().getClassName().equals(className));
        return found[0];
    }

    @Test
    public void alipayAnswersUnpaidAndBackAsksBeforeLeaving() throws Exception {
        CommitOrderInfoActivity screen = open(202400001);
        tap(screen.findViewById(R.id.tv_pay));
        // Paying with no method chosen gives this toast; choosing WeChat with the app absent gives
        // the next one.
        assertEquals("请选择支付方式", lastToast());
        tap(screen.findViewById(R.id.ll_wechat));
        assertEquals("请先安装微信客户端", lastToast());
        tap(screen.findViewById(R.id.ll_ali));
        // the served SDK answers 5000 to a pay within 3 s of the last (uptime here starts near 0); a device has been up longer
        Screens.idle(3000);
        tap(screen.findViewById(R.id.tv_pay));
        // without the Alipay app or a network the SDK answers 4000 after several real seconds
        long end = System.currentTimeMillis() + 60000;
        while (!"订单支付失败".equals(lastToast()) && System.currentTimeMillis() < end) {
            Screens.idle(0);
            Thread.sleep(100);
        }
        assertEquals("订单支付失败", lastToast());
        // The failed pay leaves the order unpaid on the server.
        assertEquals("unpaid", server.order("202400001").get("state"));
        tap(screen.findViewById(R.id.iv_back));
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("订单尚未支付，确定要离开支付页面吗？", shadowOf(leave).getMessage().toString());
        // Negative keeps the screen open; the second back press followed by positive finishes it.
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(0);
        assertFalse(leave.isShowing());
        assertFalse(screen.isFinishing());
        tap(screen.findViewById(R.id.iv_back));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertTrue(screen.isFinishing());
    }

    /** Records the order as paid in the server, as a pay provider would; only tests do this (the stand-in never does). */
    static void recordPaid(StubServer server, String orderId, String payType) throws Exception {
        // Reaches the server's private orders map and sets state and payType by field name on the
        // order object.
        Field orders = StubServer.class.getDeclaredField("orders");
        orders.setAccessible(true);
        Object order = ((Map<?, ?>) orders.get(server)).get(orderId);
        for (String[] field : new String[][]{{"state", "paid"}, {"payType", payType}}) {
            Field f = order.getClass().getDeclaredField(field[0]);
            f.setAccessible(true);
            f.set(order, field[1]);
        }
    }

    @Test
    public void weChatResultIsVerifiedAndOnlyAPaidOrderOpensTheResultPage() throws Exception {
        installWeChat();
        CommitOrderInfoActivity screen = open(202400002);
        tap(screen.findViewById(R.id.ll_wechat));
        tap(screen.findViewById(R.id.tv_pay));
        // The pay request carries the package value Sign=WXPay.
        assertEquals("Sign=WXPay", opened(WECHAT_PAY).getStringExtra("_wxapi_payreq_packagevalue"));
        // A success answer alone does not finish the pay screen: the callback closes, and with the
        // order still unpaid on the server the screen shows a toast and stays.
        WXPayEntryActivity callback = Screens.start(WXPayEntryActivity.class, weChatAnswer(0));
        Screens.idle(1500);
        assertTrue(callback.isFinishing());
        Screens.idle(2000);
        Screens.waitFor(() -> "订单未支付".equals(lastToast()));
        assertEquals("unpaid", server.order("202400002").get("state"));
        assertFalse(screen.isFinishing());

        // Once the server records the order as paid, the same answer opens the order's result page
        // and finishes the pay screen.
        recordPaid(server, "202400002", "1");
        Screens.start(WXPayEntryActivity.class, weChatAnswer(0));
        Screens.idle(3500);
        Intent result = opened(BrowserActivity.class.getName());
        assertEquals(server.baseUrl() + "h5/order/result?orderId=202400002", result.getStringExtra("url"));
        assertTrue(screen.isFinishing());
    }

    /** The balance path has no caller; the pay-password dialog is shown here as the screen's showPayPwd shows it. */
    @Test
    public void payPasswordGoesToVerification() throws Exception {
        installWeChat();
        CommitOrderInfoActivity screen = open(202400003);
        tap(screen.findViewById(R.id.ll_wechat));
        tap(screen.findViewById(R.id.tv_pay));
        opened(WECHAT_PAY);
        // Reflection reaches showPayPwd with its title and amount arguments.
        Method show = CommitOrderInfoActivity.class.getDeclaredMethod("showPayPwd", String.class, String.class);
        show.setAccessible(true);
        show.invoke(screen, "输入支付密码", "300.00");
        Screens.idle(0);
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertEquals("300.00", ((TextView) pwd.findViewById(R.id.tv_amount)).getText().toString());
        View keys = pwd.findViewById(R.id.pimv_keyboard);
        // Keys are found by tag, and the sequence includes the -1 key between digits; after it the
        // dialog has closed and the unpaid toast follows.
        for (String key : new String[]{"1", "2", "3", "4", "5", "-1", "5", "6"}) {
            keys.findViewWithTag(key).performClick();
        }
        Screens.idle(0);
        assertFalse(pwd.isShowing());
        Screens.waitFor(() -> "订单未支付".equals(lastToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void missingOrUnknownOrderClosesWithItsMessage() {
        // With no order_id the screen toasts and finishes at once; the first toast shown is read
        // through its view.
        CommitOrderInfoActivity screen = show(new Intent());
        View first = shadowOf(Screens.app()).getShownToasts().get(0).getView();
        assertEquals("订单异常", ((TextView) first.findViewById(android.R.id.message)).getText().toString());
        assertTrue(screen.isFinishing());
        // An id the server does not know finishes the screen after the request returns.
        CommitOrderInfoActivity unknown = show(new Intent().putExtra("order_id", "202499999"));
        Screens.waitFor(unknown::isFinishing);
        assertEquals("订单不存在", lastToast());
    }
}
