/*
 * Builds a scrolling home screen from one posted request: a banner carousel, a four-column entry
 * grid, a notice marquee and three two-column goods grids are stacked inside llView, with a tab
 * strip over a ViewPager of per-category list fragments below them. A load starts either from
 * firstFromPage, which posts handler message 10000 that calls homeIndex, or from pull-to-refresh
 * through onRefresh. On a successful page-1 response every old section is removed, and each
 * non-empty part of the result adds its view in a fixed order. That order is the on-screen order.
 * Page changes and scroll events keep ScrollableLayout pointed at the visible list fragment. They
 * also enable pull-to-refresh only near the top.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseFragment;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.data.bean.AdvertisBean;
import com.weldara.fengniaonewretail.data.bean.GoodsBean;
import com.weldara.fengniaonewretail.data.bean.SortBean;
import com.weldara.fengniaonewretail.data.entity.HomeIndexEntity;
import com.weldara.fengniaonewretail.data.entity.TabLayoutEntity;
import com.weldara.fengniaonewretail.ui.activity.BrowserActivity;
import com.weldara.fengniaonewretail.ui.adapter.CustomerPagerAdapter;
import com.weldara.fengniaonewretail.ui.adapter.HomeActivityGoodsAdapter;
import com.weldara.fengniaonewretail.ui.adapter.HomeBannersAdapterView;
import com.weldara.fengniaonewretail.ui.adapter.HomeCommonGoodsAdapter;
import com.weldara.fengniaonewretail.ui.adapter.HomeExchangeGoodsAdapter;
import com.weldara.fengniaonewretail.ui.adapter.HomeTabSortAdapter;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.data.bean.NoticeBean;
import com.weldara.frame.util.GsonUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.view.CustomLoadMoreView;
import com.weldara.frame.view.ScrollableLayout;
import com.weldara.frame.view.marqueeview.MarqueeView;
import com.weldara.frame.widget.RecyclerViewSpacesItem;
import com.weldara.frame.widget.VpSwipeRefreshLayout;
import com.weldara.user_lib.constants.H5;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeIndexFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ViewPager.OnPageChangeListener, ScrollableLayout.OnScrollListener {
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
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private RecyclerViewSpacesItem itemDecoration;
    /**
     * Index of the selected ViewPager page, updated by onPageSelected and reapplied by
     * onSortSuccess so a refresh that rebuilds the tabs reselects the same index.
     */
    int position = 0;
    //切换全部列表TabLayout的fragment
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    // 数据源 商品批发分类
    private List<SortBean> goodsClass = new ArrayList<>();
    /**
     * One tab entity per entry in fragments and in the same order, so tab i and page i refer to
     * the same category; both lists are cleared and refilled together in onSortSuccess.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Set by onRefresh and cleared in the request's onFinished; only onRefresh checks it, so a
     * load posted through the handler does not consult it.
     */
    private boolean isLoading = false;
    //当前第几页
    private int currPage = 1;

    /**
     * Arguments are attached before the fragment is handed to a fragment manager, as setArguments
     * requires.
     */
    public static HomeIndexFragment newInstance(Bundle args) {
        HomeIndexFragment fragment = new HomeIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home_index;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.GONE);
        tvTitleBar.setText(R.string.home_tab_0);
        viewPager.setOnPageChangeListener(this);
        // ScrollableLayout gets a bottom margin of 65 dp converted to pixels for the current
        // screen density.
        scrollableLayout.setBtmMarg(ConvertUtils.dp2px(65f));
        scrollableLayout.setOnScrollListener(this);
    }

    /**
     * Does not fetch at once: message 10000 is delivered to the handler after 50 ms, and
     * onDestroyView drops it if the view is torn down first.
     */
    public void firstFromPage() {
        handler.sendEmptyMessageDelayed(10000, 50);
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    /**
     * Ignores a pull while a request is in flight, and resets the page to 1 so the response
     * rebuilds the whole screen.
     */
    @Override
    public void onRefresh() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        currPage = 1;
        homeIndex();
    }

    //加载顶部 banner
    private void initBannersView(final List<AdvertisBean> bannersList) {
        // With a null parent the attach flag has no effect; the inflated root is returned
        // unattached and added to llView at the end of this method.
        View bannersView = getLayoutInflater().inflate(R.layout.head_home_index_banner, null, true);
        ConvenientBanner cb_banner = bannersView.findViewById(R.id.cb_banner);
        //为banner设置宽高
        int screenWidth = ScreenUtils.getScreenWidth();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cb_banner.getLayoutParams();
        int padding = ConvertUtils.dp2px(10f);
        // The vertical padding is 0.48 of one horizontal padding split over top and bottom, and
        // the height is 0.48 of the width left after one padding; e.g. 1080 px wide at density 3
        // gives padding 30, padding_half (int) 7.2 = 7 and height (1080 - 30) * 0.48 = 504.
        int padding_half = (int) (padding * 0.48f / 2);
        lp.height = (int) ((screenWidth - padding) * 0.48f);
        CBLoopViewPager viewPager = cb_banner.getViewPager();
        viewPager.setPadding(padding, padding_half, padding, padding_half);
        viewPager.setClipToPadding(true);
        viewPager.setClipChildren(true);
        cb_banner.setLayoutParams(lp);
        cb_banner.setPages(
                new CBViewHolderCreator<HomeBannersAdapterView>() {
                    @Override
                    public HomeBannersAdapterView createHolder() {
                        return new HomeBannersAdapterView();
                    }
                }, bannersList);
        // Only a carousel with two or more items gets the dot indicator and auto-turns every 4000
        // ms; a single item has looping turned off so it stays put.
        if (bannersList.size() > 1) {
            //设置指示器的方向
            cb_banner.setPageIndicator(new int[]{R.drawable.img_page_indicator_focused, R.drawable.img_page_indicator});
            //设置自动翻页
            cb_banner.startTurning(4000);
        } else {
            //不允许滑动
            cb_banner.setCanLoop(false);
        }
        // The int argument selects the addView(View, int index) overload, and index -1 (the value
        // of MATCH_PARENT) appends at the end, so sections appear in the order homeIndex calls
        // their builders.
        llView.addView(bannersView, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    //加载顶部 9宫格导航 栏
    private void initTabSortView(List<AdvertisBean> bannersList) {
        View tabSortView = getLayoutInflater().inflate(R.layout.head_home_index_tab_sort, null, true);
        RecyclerView recyclerView = tabSortView.findViewById(R.id.recyclerView);
        //禁止滚动
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        // Spacing map read by RecyclerViewSpacesItem: 20 above and below each cell, none at the
        // sides.
        HashMap<String, Integer> decorations = new HashMap<>(16);
        decorations.put("top_decoration", 20);
        decorations.put("bottom_decoration", 20);
        decorations.put("left_decoration", 0);
        decorations.put("right_decoration", 0);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItem(decorations));
        HomeTabSortAdapter adapter = new HomeTabSortAdapter();
        recyclerView.setAdapter(adapter);
        adapter.replaceData(bannersList);
        llView.addView(tabSortView, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    //加载顶部 广告位 栏
    private void initSingleCover(final AdvertisBean singleCover) {
        View singleCoverView = getLayoutInflater().inflate(R.layout.head_home_index_single_cover, null, true);
        ImageView iv_cover = singleCoverView.findViewById(R.id.iv_cover);
        //为ImageView设置宽高
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth();
        lp.width = screenWidth;
        lp.height = (int) (screenWidth * 0.22f);
        iv_cover.setLayoutParams(lp);
        ImageDisplayUtil.display(getActivity(), singleCover.getImgUrl(), iv_cover, R.drawable.img_bg_default);
        iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignMarkJumpHelper.goSignMark(0, 0, singleCover.getDetailsUrl(), "");
            }
        });
        llView.addView(singleCoverView, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    //加载 充值专区
    private void initVIPView(final List<GoodsBean> list) {
        View activityView = getLayoutInflater().inflate(R.layout.head_home_index_activity, null, true);
        TextView tvMore = activityView.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignMarkJumpHelper.goSignMark(1001, 0, H5.GOODS_LIST + "103", "");
            }
        });
        RecyclerView recyclerView = activityView.findViewById(R.id.recyclerView_vip);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        HashMap<String, Integer> decorationsVIP = new HashMap<>(16);
        decorationsVIP.put("top_decoration", 10);
        decorationsVIP.put("bottom_decoration", 10);
        decorationsVIP.put("left_decoration", 10);
        decorationsVIP.put("right_decoration", 10);
        // The same itemDecoration field is assigned by each goods-grid builder, so it ends up
        // holding the decoration of whichever grid was built last.
        itemDecoration = new RecyclerViewSpacesItem(decorationsVIP);
        recyclerView.addItemDecoration(itemDecoration);
        HomeActivityGoodsAdapter adapter = new HomeActivityGoodsAdapter();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        llView.addView(activityView, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    //加载 批发专区
    private void initCommonView(final List<GoodsBean> list) {
        View commonView = getLayoutInflater().inflate(R.layout.head_home_index_common, null, true);
        TextView tvMore = commonView.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignMarkJumpHelper.goSignMark(1001, 0, H5.GOODS_LIST + "100", "");
            }
        });
        RecyclerView recyclerView = commonView.findViewById(R.id.recyclerView_common);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        HashMap<String, Integer> decorationsCommon = new HashMap<>(16);
        decorationsCommon.put("top_decoration", 10);
        decorationsCommon.put("bottom_decoration", 10);
        decorationsCommon.put("left_decoration", 10);
        decorationsCommon.put("right_decoration", 10);
        itemDecoration = new RecyclerViewSpacesItem(decorationsCommon);
        recyclerView.addItemDecoration(itemDecoration);
        HomeCommonGoodsAdapter adapter = new HomeCommonGoodsAdapter();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        llView.addView(commonView, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    //加载 兑换专区
    private void initExchangeView(final List<GoodsBean> list) {
        View exchangeView = getLayoutInflater().inflate(R.layout.head_home_index_exchange, null, true);
        TextView tvMore = exchangeView.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignMarkJumpHelper.goSignMark(1001, 0, H5.GOODS_LIST + "102", "");
            }
        });
        RecyclerView recyclerView = exchangeView.findViewById(R.id.recyclerView_exchange);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        HashMap<String, Integer> decorationsExchange = new HashMap<>(16);
        decorationsExchange.put("top_decoration", 10);
        decorationsExchange.put("bottom_decoration", 10);
        decorationsExchange.put("left_decoration", 10);
        decorationsExchange.put("right_decoration", 10);
        itemDecoration = new RecyclerViewSpacesItem(decorationsExchange);
        recyclerView.addItemDecoration(itemDecoration);
        HomeExchangeGoodsAdapter adapter = new HomeExchangeGoodsAdapter();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        llView.addView(exchangeView, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    //首页
    private void homeIndex() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        map.put("pageSize", "20");
        HttpUtil.sendHttpPost(getActivity(), Api.HOME_INDEX, map, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // refreshLayout is null once the view is unbound; a late answer is then dropped.
                if (refreshLayout == null) {
                    return;
                }
                // A response with no result changes nothing on screen.
                HomeIndexEntity homeIndexEntity = GsonUtil.jsonToBean(response, HomeIndexEntity.class);
                HomeIndexEntity.ResultBean result = homeIndexEntity.getResult();
                if (null == result) {
                    return;
                }
                // Only a page-1 response rebuilds; removing every section first keeps a refresh
                // from stacking a second copy of each under the first.
                if (1 == currPage) {
                    //清空页面数据
                    llView.removeAllViews();
                    //banners 轮播图
                    List<AdvertisBean> bannersList = result.getBanners();
                    if (null != bannersList && bannersList.size() > 0) {
                        initBannersView(bannersList);
                    }
                    //入口导航 9宫格
                    List<AdvertisBean> tabsList = result.getTabs();
                    if (null != tabsList && tabsList.size() > 0) {
                        initTabSortView(tabsList);
                    }
                    //宫告栏
                    List<NoticeBean> noticeList = result.getAnnouncement();
                    // Only null is screened out here; initNoticeView itself skips an empty list.
                    if (null != noticeList) {
                        initNoticeView(noticeList);
                    }
                    //批发专区
                    List<GoodsBean> commonList = result.getCommon();
                    if (null != commonList && commonList.size() > 0) {
                        initCommonView(commonList);
                    }
                    //兑换专区
                    List<GoodsBean> exchangeList = result.getExchange();
                    if (null != exchangeList && exchangeList.size() > 0) {
                        initExchangeView(exchangeList);
                    }
                    //充值专区
                    List<GoodsBean> activityGoodsList = result.getActivityGoods();
                    if (null != activityGoodsList && activityGoodsList.size() > 0) {
                        initVIPView(activityGoodsList);
                    }
                    //商品分类
                    List<SortBean> sortList = result.getGoodsclass();
                    // Only null is screened out here; onSortSuccess returns early on an empty list
                    // and keeps the previous tabs.
                    if (null != sortList) {
                        onSortSuccess(sortList);
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                // On failure the message from the callback is shown as a short toast.
                ToastUtils.showShort(strMsg);
            }

            @Override
            public void onFinished() {
                // refreshLayout may already be unbound when the request ends; isLoading is cleared
                // in any case so the next pull can start a load.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                isLoading = false;
            }
        });
    }

    //初始化公告栏
    private void initNoticeView(final List<NoticeBean> noticeList) {
        // An empty list adds no notice section at all.
        if (noticeList.size() > 0) {
            View noticeView = getLayoutInflater().inflate(R.layout.view_header_home_notice, null, true);
            TextView tvMore = noticeView.findViewById(R.id.tv_more);
            MarqueeView mvNotice = noticeView.findViewById(R.id.mv_notice);
            TextView tvLineBtm = noticeView.findViewById(R.id.tv_line_btm);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvLineBtm.getLayoutParams();
            // The divider under the notice bar is always hidden here.
            tvLineBtm.setVisibility(View.GONE);
            mvNotice.startWithList(noticeList);
            mvNotice.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    Bundle bundle = new Bundle();
                    // The marquee was started with this same list, so the clicked position indexes
                    // it directly; its article URL is passed to BrowserActivity under the key
                    // "url".
                    bundle.putString("url", noticeList.get(position).getArticle_url());
                    start(BrowserActivity.class, bundle);
                }
            });
            llView.addView(noticeView, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending message 10000 so a delayed load cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // The cast holds because onSortSuccess adds only WenWanListFragment instances; the
        // selected page is told to load and becomes the container ScrollableLayout scrolls.
        WenWanListFragment fragment = (WenWanListFragment) fragments.get(position);
        fragment.firstFromPage();
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragment);
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        // A negative offset is clamped to 0, and pull-to-refresh is allowed only for offsets 0 to
        // 4; e.g. -3 becomes 0 and enables it, while 12 disables it so the swipe does not compete
        // with scrolling.
        if (currentY < 0) {
            currentY = 0;
        }
        refreshLayout.setEnabled(currentY < 5);
        LogUtils.e("onScroll  " + String.valueOf(currentY < 5));
    }

    /**
     * 首页商品分类
     *
     * @param allSortList
     */
    public void onSortSuccess(final List<SortBean> allSortList) {
        // An empty category list returns before anything is cleared, so the existing tabs and
        // pages stay.
        if (allSortList.size() == 0) {
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        String[] titleArray = new String[allSortList.size()];
        fragments.clear();
        mTabEntities.clear();
        for (int i = 0; i < allSortList.size(); i++) {
            SortBean bean = allSortList.get(i);
            titles.add(bean.getValue());
            titleArray[i] = bean.getValue();
            WenWanListFragment fragment = new WenWanListFragment();
            Bundle args = new Bundle();
            // Each page receives its category id and goods type, which set what it lists.
            args.putInt("sort_id", bean.getId()); // 通过bundle里面的参数处理展示不同的数据
            args.putString("sort_type", bean.getGoods_type());
            fragment.setArguments(args);
            fragments.add(fragment);
            // Only the first page loads at once and is made the scroll container; the others load
            // when onPageSelected reaches them.
            if (i == 0) {
                fragment.firstFromPage();
                scrollableLayout.getHelper().setCurrentScrollableContainer(fragment);
            }
            TabLayoutEntity entity = new TabLayoutEntity();
            entity.setTitle(bean.getValue());
            entity.setSelectedUrl("");
            entity.setUnselectedUrl("");
            mTabEntities.add(entity);
        }
        CustomerPagerAdapter customerPagerAdapter = new CustomerPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(customerPagerAdapter);
        try {
            // Reselects the index held before the rebuild; any exception here is logged, not
            // thrown, so the tab strip is still bound below.
            viewPager.setCurrentItem(position);
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // them.
            viewPager.setOffscreenPageLimit(3);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // Binds the tab strip to the pager with the titles in mTabEntities, one tab per page.
        tabLayout.setViewPager(viewPager, mTabEntities);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * fragment; message 10000 is the only one acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 10000) {
                homeIndex();
            }
        }
    };

    @OnClick(R.id.tv_top)
    public void onViewClicked() {
    }
}
