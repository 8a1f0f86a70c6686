/*
 * Shows goods categories as swipeable tabs above an image banner, both filled from one cached POST
 * request. A delayed message from firstFromPage reaches MyHandler, which calls getSort. Its
 * callback passes the category list to onSortSuccess, which builds one GoodsListFragment per
 * category, and passes the banner list to initBannersView. Page changes in viewPager arrive at
 * onPageSelected, which starts the selected page's first load and hands that page to
 * scrollableLayout as the container to scroll. Each callback step first checks tabLayout, because
 * the binding nulls the views once they are released.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseFragment;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.data.bean.BannersBean;
import com.weldara.fengniaonewretail.data.bean.SortBean;
import com.weldara.fengniaonewretail.data.bean.SortInfoBean;
import com.weldara.fengniaonewretail.data.entity.SortInfoEntity;
import com.weldara.fengniaonewretail.data.entity.TabLayoutEntity;
import com.weldara.fengniaonewretail.ui.adapter.BannersAdapterView;
import com.weldara.fengniaonewretail.ui.adapter.CustomerPagerAdapter;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.view.ScrollableLayout;
import com.weldara.frame.widget.CoverModeTransformer;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassificationFragment extends BaseFragment implements ViewPager.OnPageChangeListener, ScrollableLayout.OnScrollListener {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.cb_banner)
    ConvenientBanner cb_banner;
    /**
     * One GoodsListFragment per category, in the same order as the tabs; onPageSelected looks it
     * up by page position.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Last category list received. It becomes null when a reply has no list, and firstFromPage
     * treats null like empty.
     */
    private List<SortBean> goodsClass = new ArrayList<>();
    /**
     * Delays the category request. It is a static class holding a weak reference, so a pending
     * message does not keep this fragment alive.
     */
    private final Handler handler = new MyHandler(this);
    /**
     * Tab entries handed to tabLayout, one added per category.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    /**
     * 创建方法
     *
     * @return ClassificationFragment
     */
    public static ClassificationFragment newInstance() {

        ClassificationFragment fragment = new ClassificationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_classification;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        // Listeners are attached here so page selections and scrolls reach this fragment; the dp
        // values below are converted to pixels for the current screen density.
        viewPager.setOnPageChangeListener(this);
        scrollableLayout.setMaxGap(ConvertUtils.dp2px(50));
        scrollableLayout.setBtmMarg(ConvertUtils.dp2px(65));
        scrollableLayout.setOnScrollListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Loads categories only while none are held. With an empty or null list it posts message
     * 10000, which MyHandler turns into getSort after 20 ms. Once a non-empty list is stored,
     * later calls do nothing; a call made before the reply arrives posts another request.
     */
    public void firstFromPage() {
        if (goodsClass == null) {
            goodsClass = new ArrayList<>();
        }
        if (goodsClass.size() == 0) {
            handler.sendEmptyMessageDelayed(10000, 20);
        }
    }

    /**
     * 获取分类与banner
     */
    private void getSort() {
        // The request goes through the cached POST variant and carries only the login token; the
        // loading dialog shown here is closed in onFinished.
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPostCache(getActivity(), Api.TABSORT, map, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // tabLayout is nulled when the views are unbound, so a reply arriving after that
                // is dropped instead of touching released views.
                if (tabLayout == null) return;
                SortInfoEntity entity = GsonUtils.fromJson(response, SortInfoEntity.class);
                if (entity.getResult() != null) {
                    SortInfoBean result = entity.getResult();
                    // Stored before the tabs are built so that firstFromPage sees a non-empty list
                    // and stops re-requesting.
                    goodsClass = result.getGoodsClass();
                    onSortSuccess(goodsClass);
                    List<BannersBean> banners = result.getBanners();
                    // An empty or missing banner list leaves the banner unconfigured while the
                    // tabs are still built.
                    if (banners != null && banners.size() > 0) {
                        initBannersView(banners);
                    }
                } else {
                    ToastUtils.showShort(entity.message);
                }
            }

            @Override
            public void onFail(int code, String errMsg) {
                if (tabLayout == null) return;
                ToastUtils.showShort(errMsg);
            }

            @Override
            public void onError(Throwable e) {
                if (tabLayout == null) return;
                ToastUtils.showShort(R.string.net_fail);
            }

            @Override
            public void onFinished() {
                if (tabLayout == null) return;
                dissmissDialog();
            }
        });
    }

    /**
     * 根据分类创建标签页
     *
     * @param list
     */
    public void onSortSuccess(List<SortBean> list) {
        // A null or empty list leaves the pager and tabs as they were.
        if (list == null || list.size() == 0) {
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        String[] tabTitle = new String[list.size()];
        fragments.clear();
        for (int i = 0; i < list.size(); i++) {
            SortBean sortBean = list.get(i);
            titles.add(sortBean.getValue());
            tabTitle[i] = sortBean.getValue();
            GoodsListFragment goodsListFragment = new GoodsListFragment();
            Bundle bundle = new Bundle();
            // Each page learns its category only through this sort_id argument; for categories
            // with ids 5 and 8, page 0 gets 5 and page 1 gets 8.
            bundle.putInt("sort_id", sortBean.getId());
            goodsListFragment.setArguments(bundle);
            fragments.add(goodsListFragment);
            if (i == 0) {
                // The first page is shown without an onPageSelected call, so its load is started
                // and it is made the scrolled container here.
                goodsListFragment.firstFromPage();
                scrollableLayout.getHelper().setCurrentScrollableContainer(goodsListFragment);
            }
            TabLayoutEntity tabLayoutEntity = new TabLayoutEntity();
            tabLayoutEntity.setTitle(sortBean.getValue());
            tabLayoutEntity.setSelectedUrl("");
            tabLayoutEntity.setUnselectedUrl("");
            mTabEntities.add(tabLayoutEntity);
        }
        // The adapter uses the child fragment manager, so the category pages are nested inside
        // this fragment.
        CustomerPagerAdapter pagerAdapter = new CustomerPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        try {
            // Keeps up to three pages on each side of the current one alive, so switching to a
            // nearby tab does not recreate its list.
            viewPager.setOffscreenPageLimit(3);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // Linked after the adapter is set so the tabs match the pages and follow swipes.
        tabLayout.setViewPager(viewPager, mTabEntities);
    }

    /**
     * 初始化banner
     */
    private void initBannersView(List<BannersBean> bannersList) {
        // Sizes the banner from the screen width. With a width of 1080 px and 10 dp = 30 px, the
        // height is (1080 - 30) * 0.48 = 504 px and the top and bottom padding is (int)(0.48 * 30
        // / 2) = 7 px.
        int widthScreen = ScreenUtils.getScreenWidth();
        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) cb_banner.getLayoutParams();
        int dp10 = ConvertUtils.dp2px(10);
        int topMargin = (int) (0.48f * dp10 / 2);
        int bottomMargin = ConvertUtils.dp2px(65);
        bannerParams.height = (int) ((widthScreen - dp10) * 0.48f);
        // This local shadows the tab pager field; the padding, clipping and page transformer below
        // act on the banner's own looping pager.
        CBLoopViewPager viewPager = cb_banner.getViewPager();
        viewPager.setPadding(dp10, topMargin, dp10, topMargin);
        viewPager.setClipToPadding(true);
        viewPager.setClipChildren(true);
        cb_banner.setLayoutParams(bannerParams);
        cb_banner.setPages(new CBViewHolderCreator<BannersAdapterView>() {
            @Override
            public BannersAdapterView createHolder() {
                return new BannersAdapterView();
            }
        }, bannersList).setPageTransformer(false, new CoverModeTransformer(viewPager));
        // Indicators and turning every 4000 ms are set up only for two or more banners; a single
        // banner has looping turned off so it is not cycled.
        if (bannersList.size() > 1) {
            //设置指示器
            cb_banner.setPageIndicator(new int[]{R.drawable.img_page_indicator_focused, R.drawable.img_page_indicator});
            //启动自动翻页
            cb_banner.startTurning(4000);
        } else {
            cb_banner.setCanLoop(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The cast holds because onSortSuccess fills fragments only with GoodsListFragment
        // instances; position must lie within the list it built.
        GoodsListFragment goodsListFragment = (GoodsListFragment) fragments.get(position);
        goodsListFragment.firstFromPage();
        // Rebinds the scrollable container so that scrollableLayout tracks the list of the page
        // now shown.
        scrollableLayout.getHelper().setCurrentScrollableContainer(goodsListFragment);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onScroll(int currentY, int maxY) {

    }

    static class MyHandler extends Handler {
        WeakReference<ClassificationFragment> fragmentRef;

        MyHandler(ClassificationFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the fragment has been collected; the message is then ignored.
            ClassificationFragment fragment = fragmentRef.get();
            switch (msg.what) {
                // Message 10000 is the only one handled, and it is the one firstFromPage posts.
                case 10000:
                    if (fragment != null) {
                        fragment.getSort();
                    }
                    break;
                default:
            }
        }

    }
}
