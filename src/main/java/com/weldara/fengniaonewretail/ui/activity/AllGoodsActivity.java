/*
 * Shows a goods screen with a banner carousel above a pager of category tabs. init sets up the
 * title bar, the pager listener and the ScrollableLayout, then sends one POST that returns both
 * the tabs and the banners. A successful response builds one AllGoodsFragment per tab, wires them
 * into the ViewPager and the SlidingTabLayout, and sizes and starts the banner. The fragments list
 * is shared with onPageSelected, which looks pages up by pager position. Every network callback
 * first checks tabLayout, which is nulled when the view bindings are cleared, so a late response
 * after teardown touches no view.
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
import com.weldara.fengniaonewretail.ui.fragment.AllGoodsFragment;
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
 * @description 全部商品的Activity
 */
public class AllGoodsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ScrollableLayout.OnScrollListener {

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
    //banner广告模块
    @BindView(R.id.cb_banner)
    ConvenientBanner bannerView;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    /**
     * Holds one AllGoodsFragment per tab, in tab order, so a pager position is also an index here;
     * onPageSelected casts each entry to AllGoodsFragment.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private ArrayList<SortEntity.DataBean.TabsBean> sortInfos = new ArrayList<>();
    /**
     * Tab titles wrapped for SlidingTabLayout, cleared and refilled in the same loop as fragments.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_all_goods;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        tvTitleBar.setText("全部商品");
        ivBack.setOnClickListener(view -> {
            finish();
        });

        // Registered so onPageSelected can load the chosen tab and hand its scroll container to
        // scrollableLayout.
        viewPager.setOnPageChangeListener(this);

        // getDimension returns pixels, so a 144px title height gives a maximum gap of 142.
        scrollableLayout.setMaxGap((int) getResources().getDimension(R.dimen.default_title_height) - 2);

        scrollableLayout.setShowTablayout(false);
        //设置滚动scrollableLayout底部margin值
        scrollableLayout.setBtmMarg(ConvertUtils.dp2px(100));
        scrollableLayout.setOnScrollListener(this);

        //向服务器请求标签数据
        getShopMallSort();
    }


    /**
     * 发起网络请求，请求标签数据
     */
    private void getShopMallSort() {
        // This dialog is closed only in onFinished, and only while the views are still bound.
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        // The request carries the current member token and a goods mold of "0" to the tab
        // endpoint.
        map.put("loginToken", MemberUtils.getToken());
        map.put("goodsMold", "0");
        HttpUtil.sendHttpPostCache(this, Api.TAB_SORT, map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // tabLayout is null once the bindings are cleared, so the callback stops instead
                // of touching detached views.
                if (tabLayout == null) {
                    return;
                }
                // Parsing expects the body to map to a SortEntity whose data object holds both the
                // tab list and the banner list.
                SortEntity sortEntity = GsonUtils.fromJson(result, SortEntity.class);
                SortEntity.DataBean dataBean = sortEntity.getData();
                List<SortEntity.DataBean.TabsBean> tabs =dataBean.getTabs();
                //广告数据
                List<AdvertisBean> advertisBeans=dataBean.getBanners();

                // A null tab list leaves the pager untouched, but the banner is still handled
                // below.
                if (tabs != null) {
                    onShopMallPageSuccess(tabs);
                }

                //设置广告数据
                if (advertisBeans != null && advertisBeans.size() > 0 ) {
                    //初始化广告栏
                    initBannersView(advertisBeans);
                    bannerView.setVisibility(View.VISIBLE);
                } else {
                    bannerView.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFail(int code, String error) {
                if (tabLayout == null) {
                    return;
                }
                ToastUtils.showShort(error);
            }

            @Override
            public void onError(Throwable ex) {
                if (tabLayout == null) {
                    return;
                }
                ToastUtils.showShort(R.string.net_fail);
            }

            @Override
            public void onFinished() {
                if (tabLayout == null) {
                    return;
                }
                // onFinished follows success, fail and error alike, so the loading dialog closes
                // on every outcome.
                dissmissDialog();
            }
        });
    }

    /**
     * 商城的
     * tab页成功获取到标签数据后的响应
     */
    public void onShopMallPageSuccess(List<SortEntity.DataBean.TabsBean> tabsBeans) {
        // An empty list returns before any adapter is set, so the pager and tab strip stay as they
        // were.
        if (tabsBeans.size() == 0) {
            return;
        }

        ArrayList<String> titles = new ArrayList<String>();
        // Clearing first lets a repeated response rebuild the pages instead of appending
        // duplicates.
        fragments.clear();
        mTabEntities.clear();
        sortInfos.addAll(tabsBeans);
        for (int i = 0; i < tabsBeans.size(); i++) {
            SortEntity.DataBean.TabsBean sortInfo = tabsBeans.get(i);
            titles.add(sortInfo.getTitle());
            AllGoodsFragment fragment = new AllGoodsFragment();
            Bundle extras = new Bundle();
            // A page learns its category only through this sort_id argument.
            extras.putInt("sort_id", sortInfo.getSortId());
            fragment.setArguments(extras);
            fragments.add(fragment);

            //首次需要让第一个加载数据
            if (i == 0) {
                // The pager does not report a selection for its initial page, so page 0 is loaded
                // and made the scroll container here instead of in onPageSelected.
                fragment.firstFromPage();
                scrollableLayout.getHelper().setCurrentScrollableContainer(fragment);
            }

            TabLayoutEntity entity = new TabLayoutEntity();
            entity.setTitle(sortInfo.getTitle());
            mTabEntities.add(entity);
        }

        // titles, fragments and mTabEntities are filled in the same loop, so their indices line up
        // for the adapter and the tab strip.
        CustomerPagerAdapter customerPagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(customerPagerAdapter);
        // An exception here is only logged, so the tab strip is still bound below.
        try {
            viewPager.setOffscreenPageLimit(3);//设置缓存策略，当前页两侧各3个页面都不会被销毁
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // Bound last, once the pager has its adapter, with one entity per page.
        tabLayout.setViewPager(viewPager, mTabEntities);
    }


    @Override
    public void onScroll(int currentY, int maxY) {

    }

    //ViewPager页面滑动监听事件
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs on every selection, including a return to a page seen before, and points
     * scrollableLayout at that page so scrolling follows the visible list.
     */
    @Override
    public void onPageSelected(int position) {
        ((AllGoodsFragment) fragments.get(position)).firstFromPage();
        scrollableLayout.getHelper().setCurrentScrollableContainer(((AllGoodsFragment) fragments.get(position)));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * @description 初始化广告栏
     */
    private void initBannersView( List<AdvertisBean> banners) {

        // Width example: with more than two banners on a 1080px screen at 3x density, 40dp is
        // 120px, so the width is 960; otherwise it stays 1080.
        int bannerWidth=ScreenUtils.getScreenWidth();
        if (banners.size()>2){
            bannerWidth=ScreenUtils.getScreenWidth()-ConvertUtils.dp2px(40);
        }



        // Height is 48% of the width, truncated: 960 gives 460 and 1080 gives 518.
        int bannerHeight = (int) (bannerWidth * 0.48f);
        // The cast requires the banner's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams bannerLayoutParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
        bannerLayoutParams.width = bannerWidth;
        bannerLayoutParams.height = bannerHeight;
        bannerView.setLayoutParams(bannerLayoutParams);

        //设置页面轮播缩放效果
        final CBLoopViewPager viewPager = bannerView.getViewPager();
        int padding = ConvertUtils.dp2px( 10);
        int paddingVertical = ConvertUtils.dp2px(20);
        // Only with three or more banners does the pager get padding, a page margin and disabled
        // clipping, so neighbouring pages show in the padding under the cover transformer; two
        // banners use the full width with no transformer.
        if (banners.size()>2) {
            viewPager.setPadding(padding, paddingVertical, padding, paddingVertical);
            viewPager.setPageMargin(padding);
            viewPager.setClipToPadding(false);
            viewPager.setClipChildren(false);

            bannerView.setPages(new CBViewHolderCreator<HomeBannersAdapterView>() {
                @Override
                public HomeBannersAdapterView createHolder() {
                    return new HomeBannersAdapterView();
                }
            }, banners).setPageTransformer(false, new CoverModeTransformer(viewPager));
        }else {
            bannerView.setPages(new CBViewHolderCreator<HomeBannersAdapterView>() {
                @Override
                public HomeBannersAdapterView createHolder() {
                    return new HomeBannersAdapterView();
                }
            }, banners);
        }

        //轮播指示器
        if (banners.size() > 1) {
            bannerView.setPageIndicator(new int[]{R.drawable.img_page_indicator_focused,
                    R.drawable.img_page_indicator});
            bannerView.startTurning(4000);
        } else {
            bannerView.setCanLoop(false);
        }
    }
}
