/*
 * Turns a signId/markId pair from ads, pushes or scans into a screen to open. Known ids start
 * fixed native activities, 1005 to 1010 go through FragmentHostActivity, 2001 opens order payment
 * with markId as the order id, and anything else falls back to BrowserActivity with detailUrl. The
 * String overload parses ids first and maps bad input to 0, which selects the browser case.
 */
package com.weldara.fengniaonewretail.common.help;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldara.fengniaonewretail.ui.activity.AllGoodsActivity;
import com.weldara.fengniaonewretail.ui.activity.BrowserActivity;
import com.weldara.fengniaonewretail.ui.activity.CommitOrderInfoActivity;
import com.weldara.fengniaonewretail.ui.activity.ExchangeActivity;
import com.weldara.fengniaonewretail.ui.activity.FragmentHostActivity;
import com.weldara.fengniaonewretail.ui.activity.LearnCenterActivity;
import com.weldara.fengniaonewretail.ui.activity.SettingActivity;
import com.weldara.fengniaonewretail.ui.activity.TookeenCodeActivity;

/**
 * 广告、推送、扫码等 signId/markId 跳转
 */
public class SignMarkJumpHelper {

    /**
     * 推送参数可能为空或非数字，按 0 处理
     */
    public static void goSignMark(String signId, String markId, String detailUrl, String title) {
        // E.g. signId null, "" or "12a" becomes 0, so detailUrl opens in BrowserActivity even if
        // it is empty.
        goSignMark(parseId(signId), parseId(markId), detailUrl, title);
    }

    public static void goSignMark(int signId, int markId, String detailUrl) {
        // Opens the browser case with an empty title.
        goSignMark(signId, markId, detailUrl, "");
    }

    /**
     * @param signId    0 或未知：打开 detailUrl；其余为原生页面
     * @param markId    对应的数据id（如订单id）
     * @param detailUrl H5地址
     * @param title     页面标题
     */
    public static void goSignMark(int signId, int markId, String detailUrl, String title) {
        Bundle bundle = new Bundle();
        switch (signId) {
            case 1001://商品列表
                ActivityUtils.startActivity(AllGoodsActivity.class);
                break;
            case 1002://兑换商城
                ActivityUtils.startActivity(ExchangeActivity.class);
                break;
            case 1003://学习中心
                ActivityUtils.startActivity(LearnCenterActivity.class);
                break;
            case 1004://邀请海报
                ActivityUtils.startActivity(TookeenCodeActivity.class);
                break;
            case 1011://设置
                ActivityUtils.startActivity(SettingActivity.class);
                break;
            // These ids share one host activity; the id goes in the "sign_id" extra and
            // FragmentHostActivity picks the fragment from it.
            case 1005:
            case 1006:
            case 1007:
            case 1008:
            case 1009:
            case 1010:
                bundle.putInt("sign_id", signId);
                ActivityUtils.startActivity(bundle, FragmentHostActivity.class);
                break;
            case 2001://支付订单
                // markId is sent as a string, e.g. 5678 becomes "5678".
                bundle.putString("order_id", String.valueOf(markId));
                ActivityUtils.startActivity(bundle, CommitOrderInfoActivity.class);
                break;
            default:
                // signId 0 always opens the browser, even with an empty or null url; any other
                // unknown id opens it only when detailUrl is non-empty, otherwise nothing happens.
                if (signId == 0 || !StringUtils.isEmpty(detailUrl)) {
                    bundle.putString("url", detailUrl);
                    bundle.putString("title", title);
                    ActivityUtils.startActivity(bundle, BrowserActivity.class);
                }
                break;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * both return 0.
     */
    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
