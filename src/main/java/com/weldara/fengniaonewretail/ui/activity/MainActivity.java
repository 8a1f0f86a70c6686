/*
 * Hosts a five-tab bottom bar whose pages are BrowserFragment instances, each created on first
 * selection and later hidden or shown. init fills the per-tab view arrays before initData reads
 * the starting tab and tab JSON from the launching intent and hands them to getBottomNavigation,
 * which styles the bar and makes the first selection. Every switch runs through setTabSelection,
 * which restyles icons and then swaps fragments, with previousIndex and currIndex shared as the
 * record of what is shown. Back returns to tab 0 first; on tab 0, two presses within three seconds
 * clear web cookies and close every activity.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.data.bean.HomeTab;
import com.weldara.fengniaonewretail.ui.fragment.BrowserFragment;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.util.GsonUtil;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.MemberUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Obtained in initData; every tab switch opens its transactions on it, so initData must run
     * before the first setTabSelection.
     */
    private FragmentManager fragmentManager;

    /**
     * Tab positions 0 to 4, matching the array slots and the fragment fields; onNewIntent and
     * initData accept only this range.
     */
    public static final int TAB_0 = 0;
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;
    public static final int TAB_4 = 4;

    private static final int UPDATE_VERSION = 1;
    private static final int LOCAL_DATA = 3;
    private static final int BAIDU_LOCATION = 4;
    private static final int TIP_NEWS = 5;

    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_home_big)
    ImageView ivHomeBig;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.tv_chat_name)
    TextView tvTitle;
    @BindView(R.id.iv_btm_bg)
    ImageView ivBtmBg;
    @BindView(R.id.rl_titleView)
    RelativeLayout rlTitleView;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.ll_tab0)
    LinearLayout llTab0;
    @BindView(R.id.iv_tab0_pressed)
    ImageView ivTab0Pressed;
    @BindView(R.id.iv_tab0_normal)
    ImageView ivTab0Normal;
    @BindView(R.id.tv_tab0)
    TextView tvTab0;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.iv_tab1_pressed)
    ImageView ivTab1Pressed;
    @BindView(R.id.iv_tab1_normal)
    ImageView ivTab1Normal;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.iv_tab2_pressed)
    ImageView ivTab2Pressed;
    @BindView(R.id.iv_tab2_normal)
    ImageView ivTab2Normal;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R.id.iv_tab3_pressed)
    ImageView ivTab3Pressed;
    @BindView(R.id.iv_tab3_normal)
    ImageView ivTab3Normal;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.ll_tab4)
    LinearLayout llTab4;
    @BindView(R.id.iv_tab4_pressed)
    ImageView ivTab4Pressed;
    @BindView(R.id.iv_tab4_normal)
    ImageView ivTab4Normal;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private String tabJsonMD5 = "-1";

    /**
     * Five slots indexed by tab position and filled in initView; getBottomNavigation styles at
     * most this many tabs, so a JSON with seven tabs still sets only slots 0 to 4.
     */
    private ImageView[] tabImgsPressed = new ImageView[5];
    private ImageView[] tabImgsNormal = new ImageView[5];
    private TextView[] tabTxts = new TextView[5];
    /**
     * Drawables handed to the image loader per slot; only slot 0 uses a pressed icon.
     */
    private int[] imgPlaces = new int[5];

    /**
     * Tab whose fragment was last shown; reSetTabContent writes it, the next switch hides that
     * fragment, and onBackPressed tests it.
     */
    private int previousIndex = 0;
    /**
     * Tab last requested through setTabSelection; click handlers skip a tab equal to it, so
     * reselecting does nothing.
     */
    private int currIndex = 0;
    /**
     * Tab the user last asked for; set to 4 even when login is required, so it can differ from
     * currIndex while the login screen is open.
     */
    private int TEMP_TAB = 0;

    /**
     * True between onResume and onPause.
     */
    private boolean isFront = false;

    /**
     * Time of the last exit toast in milliseconds; starting at 0 makes the first back press on tab
     * 0 toast rather than exit.
     */
    long exitTime = 0;

    /**
     * Created on first selection of the matching tab and kept afterwards, so each tab's page is
     * reused rather than rebuilt.
     */
    private BrowserFragment tab0Fragment;
    private BrowserFragment tab1Fragment;
    private BrowserFragment tab2Fragment;
    private BrowserFragment tab3Fragment;
    private BrowserFragment tab4Fragment;

    private List<HomeTab.TabsBean> tabList;

    @Override
    protected int getLayoutID() {
        // Shows the status bar; init then adds a top margin equal to its height to the title bar
        // so the two do not overlap.
        BarUtils.setStatusBarVisibility(this, true);
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitleView);
        // initView must fill the arrays first, since initData ends in getBottomNavigation, which
        // indexes them.
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra yields 0, so a plain relaunch returns to the first tab; values outside 0
        // to 4, such as 5 or -1, leave the selection unchanged.
        int newTabIndex = intent.getIntExtra("tab_index", 0);
        LogUtils.i("onNewIntent tabIndex = " + newTabIndex);
        if (newTabIndex > -1 && newTabIndex <= 4) {
            setTabSelection(newTabIndex);
        }
    }

    private void initTabBar(String newJsonStr) {
    }

    private void initView() {
        // Slot i of each array holds the view for tab i; reSetTabImg and getBottomNavigation reach
        // tab views only through these arrays.
        tabImgsPressed[0] = ivTab0Pressed;
        tabImgsPressed[1] = ivTab1Pressed;
        tabImgsPressed[2] = ivTab2Pressed;

        tabImgsPressed[3] = ivTab3Pressed;
        tabImgsPressed[4] = ivTab4Pressed;

        tabImgsNormal[0] = ivTab0Normal;
        tabImgsNormal[1] = ivTab1Normal;
        tabImgsNormal[2] = ivTab2Normal;

        tabImgsNormal[3] = ivTab3Normal;
        tabImgsNormal[4] = ivTab4Normal;

        imgPlaces[0] = R.drawable.icon_tab_0_pressed;
        imgPlaces[1] = R.drawable.icon_tab_1_normal;
        imgPlaces[2] = R.drawable.icon_tab_2_normal;
        imgPlaces[3] = R.drawable.icon_tab_3_normal;
        imgPlaces[4] = R.drawable.icon_tab_4_normal;

        tabTxts[0] = tvTab0;
        tabTxts[1] = tvTab1;
        tabTxts[2] = tvTab2;

        tabTxts[3] = tvTab3;
        tabTxts[4] = tvTab4;

    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
        // Out-of-range indexes fall back to 0: -2 becomes 0 by the first check and 7 by the
        // second.
        currIndex = getIntent().getIntExtra("tab_index", 0);
        LogUtils.i("tabIndex = " + currIndex);
        currIndex = currIndex < 0 ? 0 : currIndex;
        currIndex = currIndex > 4 ? 0 : currIndex;
        TEMP_TAB = currIndex;
        LogUtils.i("AppName===" + AppUtils.getAppPackageName());
        // The bar and first page are built from the intent's tabJson; with no usable JSON the
        // layout's icons stay and pages get no url.
        getBottomNavigation(getIntent().getStringExtra("tabJson"));
    }

    public void setTabSelection(int index) {
        // Title bar icons are reset on every switch, whatever the tab.
        ivAdd.setVisibility(View.INVISIBLE);
        ivContact.setVisibility(View.GONE);
        ivHomeBig.setVisibility(View.GONE);
        llTab0.setVisibility(View.VISIBLE);
        currIndex = index;

        // Icons go first because reSetTabContent overwrites previousIndex with the new index,
        // after which the old tab could not be restored to its normal look.
        reSetTabImg(previousIndex, index);
        reSetTabContent(previousIndex, index);
    }

    ///////设置tab图片//////
    private void reSetTabImg(int preIndex, int setIndex) {
        //选择中首页时
        if (preIndex == setIndex && setIndex == 0) {
            // This branch only makes views visible: the pressed icon of tab 0 and the normal icons
            // of tabs 1 to 4; it hides none.
            tabImgsPressed[0].setVisibility(View.VISIBLE);
            tabImgsNormal[1].setVisibility(View.VISIBLE);
            tabImgsNormal[2].setVisibility(View.VISIBLE);

            tabImgsNormal[3].setVisibility(View.VISIBLE);
            tabImgsNormal[4].setVisibility(View.VISIBLE);
            //改变字体颜色
            tabTxts[0].setTextColor(ContextCompat.getColor(mContext, R.color.lib_red));
            tabTxts[1].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
            tabTxts[2].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));

            tabTxts[3].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
            tabTxts[4].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
        } else {
            // Previous tab first, then the new one, so when both are the same index, say 3, the
            // later lines win: the pressed icon ends visible and the text red.
            tabImgsPressed[preIndex].setVisibility(View.GONE);
            tabImgsNormal[preIndex].setVisibility(View.VISIBLE);

            tabImgsNormal[setIndex].setVisibility(View.GONE);
            tabImgsPressed[setIndex].setVisibility(View.VISIBLE);
            //改变字体颜色
            tabTxts[preIndex].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
            tabTxts[setIndex].setTextColor(ContextCompat.getColor(mContext, R.color.lib_red));
        }
    }

    ///////设置tab内容//////
    private void reSetTabContent(int preIndex, int setIndex) {
        // The previous fragment is hidden in its own transaction, committed inside removeTabs,
        // before the new one is added or shown; if preIndex equals setIndex that fragment is
        // hidden and then shown again.
        removeTabs(preIndex, fragmentManager.beginTransaction());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The bundle only matters when the fragment is created; an existing fragment is shown as
        // is, so a later change to tabList does not change its url.
        Bundle bundle = new Bundle();
        // The url is added only when tabList has an entry at this position. With fewer than five
        // tabs, or no tab list at all, the bundle has no url and the page opens the H5 home.
        if (tabList != null && setIndex < tabList.size()) {
            bundle.putString("url", tabList.get(setIndex).getDetailUrl());
        }
        if (TAB_0 == setIndex) {
            // First visit creates the page and adds it to the content container; later visits only
            // show the hidden instance.
            if (tab0Fragment == null) {
                tab0Fragment = BrowserFragment.newInstance(bundle);
                tab0Fragment.firstFromPage();
                transaction.add(R.id.content, tab0Fragment, "one_tag");
            } else {
                transaction.show(tab0Fragment);
            }
        } else if (TAB_1 == setIndex) {
            if (tab1Fragment == null) {
                tab1Fragment =  BrowserFragment.newInstance(bundle);
                tab1Fragment.firstFromPage();
                transaction.add(R.id.content, tab1Fragment, "four_tag");
            } else {
                transaction.show(tab1Fragment);
            }
        } else if (TAB_2 == setIndex) {
            if (tab2Fragment == null) {
                tab2Fragment = BrowserFragment.newInstance(bundle);
                tab2Fragment.firstFromPage();
                transaction.add(R.id.content, tab2Fragment, "two_tag");
            } else {
                transaction.show(tab2Fragment);
            }
        } else if (TAB_3 ==  setIndex) {
            if (tab3Fragment == null) {
                tab3Fragment = BrowserFragment.newInstance(bundle);;
                tab3Fragment.firstFromPage();
                transaction.add(R.id.content, tab3Fragment, "two_tag");
            } else {
                transaction.show(tab3Fragment);
            }
        } else if (TAB_4 ==  setIndex) {
            if (tab4Fragment == null) {
                tab4Fragment = BrowserFragment.newInstance(bundle);
                tab4Fragment.firstFromPage();
                transaction.add(R.id.content, tab4Fragment, "five_tag");
            } else {
                transaction.show(tab4Fragment);
            }
            tab4Fragment.firstFromPage();
        }
        // Recorded here so the next switch and onBackPressed know which tab is on screen.
        previousIndex = setIndex;
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of the change not being kept in that saved state.
        transaction.commitAllowingStateLoss();
    }

    private void setTitle(String title) {
        // A null title is shown as an empty string.
        tvTitle.setText(StringUtils.null2Length0(title));
    }

    private void removeTabs(int index, FragmentTransaction transaction) {
        // Only the fragment at index is hidden, and only if it has been created; an index outside
        // 0 to 4 hides nothing, but the transaction is still committed.
        switch (index) {
            case 0:
                if (tab0Fragment != null) {
                    transaction.hide(tab0Fragment);
                }
                break;
            case 1:
                if (tab1Fragment != null) {
                    transaction.hide(tab1Fragment);
                }
                break;
            case 2:
                if (tab2Fragment != null) {
                    transaction.hide(tab2Fragment);
                }
                break;
            case 3:
                if (tab3Fragment != null) {
                    transaction.hide(tab3Fragment);
                }
                break;
            case 4:
                if (tab4Fragment != null) {
                    transaction.hide(tab4Fragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    @OnClick(value = {R.id.ll_tab0, R.id.iv_tab0_normal, R.id.iv_tab0_pressed, R.id.tv_tab0, R.id.ll_tab1, R.id.iv_tab1_normal, R.id.iv_tab1_pressed, R.id.tv_tab1,
            R.id.ll_tab2, R.id.iv_tab2_normal, R.id.iv_tab2_pressed, R.id.tv_tab2, R.id.ll_tab3, R.id.iv_tab3_normal, R.id.iv_tab3_pressed, R.id.tv_tab3, R.id.ll_tab4,
            R.id.iv_tab4_normal, R.id.iv_tab4_pressed, R.id.tv_tab4, R.id.tv_back, R.id.iv_add, R.id.iv_contact, R.id.rl_tab0})
    public void onViewClicked(View view) {
        // Taps that come too soon after the last one are dropped before any tab logic runs.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_tab0:
            case R.id.ll_tab0:
            case R.id.iv_tab0_normal:
            case R.id.iv_tab0_pressed:
            case R.id.tv_tab0:
                // Tapping the current tab does nothing, so its page is not re-shown.
                if (TAB_0 != currIndex) {
                    TEMP_TAB = 0;
                    setTabSelection(0);
                }
                break;
            case R.id.ll_tab1:
            case R.id.iv_tab1_normal:
            case R.id.iv_tab1_pressed:
            case R.id.tv_tab1:
                if (TAB_1 != currIndex) {
                    TEMP_TAB = 1;
                    setTabSelection(1);
                }
                break;
            case R.id.ll_tab2:
            case R.id.iv_tab2_normal:
            case R.id.iv_tab2_pressed:
            case R.id.tv_tab2:
                if (TAB_2 != currIndex) {
                    TEMP_TAB = 2;
                    setTabSelection(2);
                }
                break;
            case R.id.ll_tab3:
            case R.id.iv_tab3_normal:
            case R.id.iv_tab3_pressed:
            case R.id.tv_tab3:
                if (TAB_3 != currIndex) {
                    TEMP_TAB = 3;
                    setTabSelection(3);
                }
                break;
            case R.id.ll_tab4:
            case R.id.iv_tab4_normal:
            case R.id.iv_tab4_pressed:
            case R.id.tv_tab4:
                // Tab 4 needs a logged-in member: without one the login screen opens, TEMP_TAB
                // records the request and the current tab stays selected.
                if (!MemberUtils.isLogin()) {
                    TEMP_TAB = TAB_4;
                    start(LoginPwdActivity.class);
                } else if (TAB_4 != currIndex) {
                    setTabSelection(4);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void onBackPressed() {
        // previousIndex is the tab on screen, so back from any other tab returns to tab 0 and
        // stays in the app.
        if (0 != previousIndex) {
            TEMP_TAB = 0;
            setTabSelection(0);
            return;
        }
        onExitAPP();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudLoginEvent(LoginEvent event) {
    }

    public void setShowMsg(final int show) {
    }

    public void setShowTab3(String user_group) {
    }

    public void onExitAPP() {
        // Two presses within 3000 ms exit: a press at t toasts and records t, a press at t+2000
        // exits, while one at t+3500 toasts again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 3000) {
            ToastUtils.showShort(R.string.app_exit);
            exitTime = System.currentTimeMillis();
        } else {
            try {
                // Cookies of the com.tencent.smtt web engine are wiped so no web session survives
                // the exit; before Lollipop they are written out through CookieSyncManager, from
                // Lollipop on through flush.
                CookieSyncManager.createInstance(mContext);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.getInstance().sync();
                } else {
                    cookieManager.flush();
                }
            } catch (Exception e) {
                // A failure in cookie cleanup is only logged, so the activities are still finished
                // below.
                LogUtils.e(e.getMessage());
            }
            ActivityUtils.finishAllActivities();
        }
    }

    public void getBottomNavigation(String tabJson) {
        HomeTab data = GsonUtil.jsonToBean(tabJson, HomeTab.class);
        // When there is no JSON or it has no tabs, tabList keeps its previous value.
        if (data != null && data.getTabs() != null) {
            tabList = data.getTabs();
            int length = tabList.size();
            // Capped at five slots: seven tabs style slots 0 to 4, while three tabs leave slots 3
            // and 4 as the layout set them; tabList itself keeps every entry.
            length = length > tabImgsPressed.length ? tabImgsPressed.length : tabList.size();
            for (int index = 0; index < length; index++) {
                // The selected image goes to the pressed view and the unselected image to the
                // normal view, each passed the slot's drawable from imgPlaces.
                ImageDisplayUtil.display(mContext, tabList.get(index).getImgUrl(), tabImgsPressed[index], imgPlaces[index]);
                ImageDisplayUtil.display(mContext, tabList.get(index).getUnSelImgUrl(), tabImgsNormal[index], imgPlaces[index]);
                // A tab with an empty title shows its icon only.
                if (!StringUtils.isEmpty(tabList.get(index).getTitle())) {
                    tabTxts[index].setText(tabList.get(index).getTitle());
                    tabTxts[index].setVisibility(View.VISIBLE);
                } else {
                    tabTxts[index].setVisibility(View.GONE);
                }
            }
        }
        // Reset so setTabSelection treats tab 0 as the previous tab; for currIndex 2 it restyles
        // tabs 0 and 2 and adds the tab 2 page.
        previousIndex = 0;
        setTabSelection(currIndex);
        // These closing calls apply the tab 0 branch of reSetTabImg and add or show the tab 0
        // page, leaving previousIndex at 0 while currIndex keeps the requested tab.
        reSetTabImg(0, 0);
        reSetTabContent(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are only logged before the base class handles them.
        LogUtils.i("activity==requestCode==" + requestCode + ";;resultCode==" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

}
