/*
 * Shows the exchange mall screen. On init it sends one cached POST for category tabs and banners.
 * It then builds one ExchangeGoodsFragment per tab inside a ViewPager tied to a SlidingTabLayout,
 * and shows a banner carousel only when banners come back. The fragments list is the shared state:
 * its order matches the tab order, and page selection finds the fragment by position, marks it
 * shown and gives it to the ScrollableLayout helper as the current scrollable container. Each
 * network callback first checks tabLayout for null, so it does nothing once the view bindings have
 * been cleared.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.base.BaseFragment;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.data.bean.AdvertisBean;
import com.weldara.fengniaonewretail.data.entity.SortEntity;
import com.weldara.fengniaonewretail.data.entity.TabLayoutEntity;
import com.weldara.fengniaonewretail.ui.adapter.CustomerPagerAdapter;
import com.weldara.fengniaonewretail.ui.adapter.HomeBannersAdapterView;
import com.weldara.fengniaonewretail.ui.fragment.ExchangeGoodsFragment;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.view.ScrollableLayout;
import com.weldara.frame.widget.CoverModeTransformer;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 兑换商城
 */
public class ExchangeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ScrollableLayout.OnScrollListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.cb_banner)
    ConvenientBanner bannerView;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.line1)
    View lineView;
    /**
     * Holds one fragment per tab, in tab order. onPageSelected indexes it by pager position, so it
     * must stay in step with the adapter.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Tab data is appended on every successful load and is not cleared here, unlike the two lists
     * beside it.
     */
    private ArrayList<SortEntity.DataBean.TabsBean> sortInfos = new ArrayList<>();
    /**
     * Tab entities are rebuilt together with fragments, so the tab strip and the pages have the
     * same count and order.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exchange;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        tvTitleBar.setText(R.string.exchange_mall);
        ivBack.setOnClickListener(view -> finish());
        viewPager.setOnPageChangeListener(this);
        // Reserves the title bar height, less 2 pixels, as the layout's maximum gap. The dimension
        // is converted to whole pixels by truncation.
        scrollableLayout.setMaxGap((int) getResources().getDimension(R.dimen.default_title_height) - 2);
        scrollableLayout.setShowTablayout(false);
        scrollableLayout.setBtmMarg(ConvertUtils.dp2px(100));
        scrollableLayout.setOnScrollListener(this);
        // Starts the only data load for this screen. The tabs and pager stay empty until it
        // returns.
        getShopMallSort();
    }

    /**
     * 获取商城分类
     */
    private void getShopMallSort() {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        map.put("goodsMold", "4");
        // The request carries the login token and a fixed goodsMold value. Its callbacks run after
        // init has returned.
        HttpUtil.sendHttpPostCache(this, Api.TAB_SORT, map, new HttpCallback() {

            @Override
            public void onSuccess(String json) {
                // tabLayout becomes null when unbind clears the bindings, so a late response after
                // that touches no views.
                if (tabLayout == null) return;
                SortEntity homeSort = GsonUtils.fromJson(json, SortEntity.class);
                SortEntity.DataBean dataBean = homeSort.getData();
                List<SortEntity.DataBean.TabsBean> tabs = dataBean.getTabs();
                List<AdvertisBean> banners = dataBean.getBanners();

                // Null tabs leave the pager untouched. An empty list is filtered out in
                // onShopMallPageSuccess.
                if (tabs != null) {
                    onShopMallPageSuccess(tabs);
                }

                // The divider line is shown or hidden together with the banner, so it never
                // appears without it.
                if (banners != null && banners.size() > 0) {
                    initBannersView(banners);
                    bannerView.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    bannerView.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (tabLayout == null) return;
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onError(Throwable exception) {
                if (tabLayout == null) return;
                ToastUtils.showShort(R.string.net_fail);
            }

            @Override
            public void onFinished() {
                if (tabLayout == null) return;
                // Runs after success, fail or error, so the loading dialog from getShopMallSort is
                // always closed unless bindings were cleared.
                dissmissDialog();
            }

        });
    }

    /**
     * 商城分类
     *
     * @param list
     */
    public void onShopMallPageSuccess(List<SortEntity.DataBean.TabsBean> list) {
        // An empty tab list returns before clearing anything, so any existing pages and tabs
        // remain.
        if (list.size() == 0) {
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        fragments.clear();
        mTabEntities.clear();
        sortInfos.addAll(list);

        for (int i = 0; i < list.size(); i++) {
            SortEntity.DataBean.TabsBean bean = list.get(i);
            titles.add(bean.getTitle());
            ExchangeGoodsFragment fragment = new ExchangeGoodsFragment();
            Bundle args = new Bundle();
            args.putInt("sort_id", bean.getSortId());
            fragment.setArguments(args);
            fragments.add(fragment);

            // The first page is set up by hand because attaching an adapter does not fire
            // onPageSelected for the initial page 0.
            if (i == 0) {
                fragment.firstFromPage();
                scrollableLayout.getHelper().setCurrentScrollableContainer(fragment);
            }

            TabLayoutEntity tabLayoutEntity = new TabLayoutEntity();
            tabLayoutEntity.setTitle(bean.getTitle());
            mTabEntities.add(tabLayoutEntity);
        }

        CustomerPagerAdapter pagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        try {
            // Keeps up to three pages on each side of the current one alive, so nearby tabs are
            // not rebuilt when swiped back to. A failure is only logged.
            viewPager.setOffscreenPageLimit(3);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // Binds the tabs after the adapter is set, so the tab strip reads the final page count.
        tabLayout.setViewPager(viewPager, mTabEntities);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The cast holds because onShopMallPageSuccess adds only ExchangeGoodsFragment instances.
        // Every selection repeats firstFromPage and resets the scroll container.
        ExchangeGoodsFragment fragment = (ExchangeGoodsFragment) fragments.get(position);
        fragment.firstFromPage();
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragment);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onScroll(int currentY, int maxY) {

    }

    /**
     * 初始化轮播图
     */
    private void initBannersView(List<AdvertisBean> allAaroundBeans) {
        // Sets the banner to 48% of the chosen width. Example: a 1080px screen at density 3 with
        // three banners gives 1080 - 120 = 960 wide and (int) 460.8 = 460 high. With one or two
        // banners it gives 1080 by 518.
        int screenWidth = ScreenUtils.getScreenWidth();

        if (allAaroundBeans.size() > 2) {
            screenWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40);
        }
        int imageWidth = screenWidth;
        int imageHeight = (int) (imageWidth * 0.48F);

        // The cast requires cb_banner's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
        layoutParams.width = imageWidth;

        layoutParams.height = imageHeight;
        bannerView.setLayoutParams(layoutParams);
        CBLoopViewPager viewPager = bannerView.getViewPager();
        int padding = ConvertUtils.dp2px(10);
        int paddingVertical = ConvertUtils.dp2px(20);

        // With more than two banners, padding plus disabled clipping lets the neighbouring pages
        // show at the sides, 10dp apart, under the cover-mode transformer.
        if (allAaroundBeans.size() > 2) {
            viewPager.setPadding(padding, paddingVertical, padding, paddingVertical);
            viewPager.setPageMargin(padding);
            viewPager.setClipToPadding(false);
            viewPager.setClipChildren(false);

            bannerView.setPages(new CBViewHolderCreator<HomeBannersAdapterView>() {
                @Override
                public HomeBannersAdapterView createHolder() {
                    return new HomeBannersAdapterView();
                }
            }, allAaroundBeans).setPageTransformer(false, new CoverModeTransformer(viewPager));
        } else {

            bannerView.setPages(new CBViewHolderCreator<HomeBannersAdapterView>() {
                @Override
                public HomeBannersAdapterView createHolder() {
                    return new HomeBannersAdapterView();
                }
            }, allAaroundBeans);
        }
        // Indicators and auto-turning every 4000 ms are used only when there is more than one
        // banner. A single banner has looping turned off.
        if (allAaroundBeans.size() > 1) {
            //设置指示器
            bannerView.setPageIndicator(new int[]{R.drawable.img_page_indicator_focused, R.drawable.img_page_indicator});
            bannerView.startTurning(4000);
        } else {
            bannerView.setCanLoop(false);
        }

    }

}
