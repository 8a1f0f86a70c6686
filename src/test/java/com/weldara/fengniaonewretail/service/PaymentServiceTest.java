/*
 * Exercises paying from the order screen. A shadow supplies the Alipay result string, and each pay
 * waits for a WxPayEvent that this test collects through EventBus. For each status, the test
 * checks the latest toast and the event's success flag. The second test pays once with Alipay,
 * then feeds a WeChat result while WeChat is chosen. It expects the signature-check toast, no new
 * screen, and the order still unpaid on the server. Each test logs in first and closes screens
 * afterwards.
 */
package com.weldara.fengniaonewretail.service;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.data.event.WxPayEvent;
import com.weldara.fengniaonewretail.ui.activity.CommitOrderInfoActivity;
import com.weldara.fengniaonewretail.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.weldara.fengniaonewretail.Screens.lastToast;
import static com.weldara.fengniaonewretail.Screens.nextStarted;
import static com.weldara.fengniaonewretail.Screens.tap;
import static com.weldara.fengniaonewretail.ui.activity.CommitOrderInfoActivityTest.closeScreens;
import static com.weldara.fengniaonewretail.ui.activity.CommitOrderInfoActivityTest.installWeChat;
import static com.weldara.fengniaonewretail.ui.activity.CommitOrderInfoActivityTest.open;
import static com.weldara.fengniaonewretail.ui.activity.CommitOrderInfoActivityTest.weChatAnswer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The pay rules: each Alipay result status (answered here by the test alone) and the server refusing a result it did not sign. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentServiceTest.AlipayAnswer.class)
public class PaymentServiceTest {

    /**
     * Alipay's answer, set by the test: the served SDK (15.8.40) answers a pay that follows another within 3 s of uptime
     * (always so here, the clock stays near 0) with this internal result string, which its payV2 then parses.
     */
    @Implements(className = "com.alipay.sdk.m.l.b")
    public static class AlipayAnswer {
        /**
         * Static because the shadow method is static; set before each tap and read by the shadow
         * on every call.
         */
        static String status;

        @Implementation
        protected static String b() {
            // E.g. status 6001 yields resultStatus={6001};memo={};result={}.
            return "resultStatus={" + status + "};memo={};result={}";
        }
    }

    /**
     * Copy-on-write, since events may be added on the posting thread while the test thread polls
     * the size.
     */
    private final List<WxPayEvent> results = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onResult(WxPayEvent event) {
        results.add(event);
    }

    @Before
    public void setUp() {
        Screens.point();
        Screens.login("13800138000", "123456");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        closeScreens();
    }

    /**
     * Clears toasts first so a status with no message reads null, then waits for one event beyond
     * the count taken before the tap; idle(0) runs looper work already due, so a toast posted with
     * the result is shown.
     */
    private void pay(CommitOrderInfoActivity screen, String status) {
        ShadowToast.reset();
        AlipayAnswer.status = status;
        int before = results.size();
        tap(screen.findViewById(R.id.tv_pay));
        Screens.waitFor(() -> results.size() > before);
        Screens.idle(0);
    }

    @Test
    public void eachAlipayStatusShowsItsMessage() {
        CommitOrderInfoActivity screen = open(202400001);
        tap(screen.findViewById(R.id.ll_ali));
        // Rows are status, expected toast (null meaning none) and expected success flag; 8000 and
        // 5000 count as paid, while 6004 shares their toast but not the flag.
        String[][] cases = {{"9000", null, "true"}, {"8000", "订单处理中", "true"}, {"5000", "订单处理中", "true"},
                {"4000", "订单支付失败", "false"}, {"6001", "已取消支付", "false"}, {"6002", "网络连接出错", "false"},
                {"6004", "订单处理中", "false"}, {"7000", "网络异常", "false"}};
        for (String[] c : cases) {
            pay(screen, c[0]);
            assertEquals(c[0], c[1], lastToast());
            assertEquals(c[0], Boolean.valueOf(c[2]), results.get(results.size() - 1).isSuccess);
        }
    }

    @Test
    public void serverRefusesAResultItDidNotSign() throws Exception {
        installWeChat();
        CommitOrderInfoActivity screen = open(202400001);
        tap(screen.findViewById(R.id.ll_ali));
        // One cancelled Alipay attempt, so only an Alipay payment has been signed when the WeChat
        // result comes.
        pay(screen, "6001");
        // a WeChat result arrives while WeChat is chosen, though only Alipay was signed
        tap(screen.findViewById(R.id.ll_wechat));
        Screens.start(WXPayEntryActivity.class, weChatAnswer(0));
        Screens.idle(3500);
        Screens.waitFor(() -> "支付签名校验失败".equals(lastToast()));
        assertNull(nextStarted());
        assertFalse(screen.isFinishing());
        assertEquals("unpaid", Screens.point().order("202400001").get("state"));
    }
}
