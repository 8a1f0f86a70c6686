/*
 * Shows a paged list of member goods fetched by a POST request, with a banner header and a
 * five-column category grid rebuilt above it each time page 1 arrives. Three triggers start a
 * load: firstFromPage through a 50 ms handler message, pull-to-refresh or a tap on the empty view,
 * and load-more at the list end. All of them funnel into homeVip and share currPage, totalPage and
 * isLoading. isLoading is set before each request and cleared in onFinished, so refresh and
 * load-more calls are dropped while a request is in flight. A page 1 response clears the list and
 * headers and replaces the data, and later pages append to it.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseBean;
import com.weldara.fengniaonewretail.base.BaseFragment;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.data.bean.AdvertisBean;
import com.weldara.fengniaonewretail.data.bean.GoodsBean;
import com.weldara.fengniaonewretail.data.entity.HomeVipEntity;
import com.weldara.fengniaonewretail.ui.adapter.HomeBannersAdapterView;
import com.weldara.fengniaonewretail.ui.adapter.HomeTabSortAdapter;
import com.weldara.fengniaonewretail.ui.adapter.HomeVipGoodsAdapter;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.GsonUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.widget.RecyclerViewSpacesItem;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeVipFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener{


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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_top)
    TextView tvTop;

    /**
     * Kept as a field so the header builders can call setHaveHeader(true) on the same decoration
     * that spaces the goods list.
     */
    private RecyclerViewSpacesItem itemDecoration;
    private ArrayList<BaseBean> bannersInfo;
    private ArrayList<BaseBean> tabsInfo;
    /**
     * Mirrors the goods shown in the adapter. It stays null until firstFromPage runs, and its
     * emptiness decides whether firstFromPage starts a load.
     */
    private ArrayList<GoodsBean> goodsInfo;
    private HomeVipGoodsAdapter goodsAdapter;
    private View notDataView;

    private int currPage = 1;//当前页
    /**
     * Starting at 1 means a load-more before any response sees currPage 1 >= totalPage 1 and
     * simply ends the footer.
     */
    private int totalPage = 1;//总页数
    private boolean isLoading = false;//是否正在请求数据

    public static HomeVipFragment newInstance(Bundle bundle) {
        HomeVipFragment fragment = new HomeVipFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home_vip;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.GONE);
        tvTitleBar.setText(R.string.home_tab_3);
        // Inflated against the list's parent only to get layout params, and not attached. The
        // adapter receives it as its empty view only when page 1 returns no goods.
        notDataView = getLayoutInflater().inflate(R.layout.lib_empty_view, (ViewGroup) recyclerView.getParent(), false);
        initData();
    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The same spacing value of 10 goes on all four sides of every goods item.
        HashMap<String,Integer> itemMap = new HashMap<>(16);
        itemMap.put("top_decoration",10);
        itemMap.put("bottom_decoration",10);
        itemMap.put("left_decoration",10);
        itemMap.put("right_decoration",10);
        itemDecoration = new RecyclerViewSpacesItem(itemMap);
        recyclerView.addItemDecoration(itemDecoration);
        goodsAdapter = new HomeVipGoodsAdapter();
        recyclerView.setAdapter(goodsAdapter);
    }


    /**
     * Called from outside the fragment. It loads only while the list is empty, so coming back to
     * the tab keeps data already shown. Setting isLoading here makes a refresh or load-more during
     * the 50 ms delay a no-op.
     */
    public void firstFromPage() {
        if (goodsInfo == null){
            goodsInfo = new ArrayList<>();
        }
        if (goodsInfo.size() == 0){
            isLoading = true;
            currPage = 1;
            // Deferring the request through the handler keeps it out of the caller's current call.
            // The what code 10000 must match the check in handleMessage.
            handler.sendEmptyMessageDelayed(10000, 50);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so
     * homeVip runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if( msg.what == 10000 ){
                homeVip();
            }
        }
    };

    @Override
    protected void setListeners() {
        /*空页面点击刷新*/
        notDataView.setOnClickListener(view -> {
            // Going through onRefresh means a tap on the empty view is ignored while a request is
            // running.
            onRefresh();
        });
        /*页面刷新监听*/
        refreshLayout.setOnRefreshListener(this);
        /*商品点击监听*/
        goodsAdapter.setOnItemClickListener(this);
        goodsAdapter.setOnLoadMoreListener(this,recyclerView);



    }


    @OnClick(R.id.tv_top)
    public void onViewClicked() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    @Override
    public void onRefresh() {
        if (isLoading)return;
        isLoading = true;
        currPage = 1;
        homeVip();
    }

    @Override
    public void onLoadMoreRequested() {
        // This is checked before isLoading so the footer shows its end state even mid-request. For
        // example, with currPage 3 and totalPage 3 no request is sent.
        if (currPage >= totalPage){
            goodsAdapter.loadMoreEnd();
            return;
        }
        if (isLoading)return;
        isLoading = true;
        // The page is advanced before the request. onFail steps it back if the request fails.
        currPage ++;
        homeVip();
    }



    /*banner广告初始化数据*/
    private void initBannersView(List<AdvertisBean> info){
        // Inflated without a parent because it is attached as an adapter header, not into a
        // layout.
        View bannerView = getLayoutInflater().inflate(R.layout.head_home_index_banner,null,true);
        ConvenientBanner banner = bannerView.findViewById(R.id.cb_banner);
        //设置banner高度
        int screenWidth = ScreenUtils.getScreenWidth();
        int size = info.size();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)banner.getLayoutParams();
        lp.width = screenWidth;
        // Height tracks width at a 0.48 ratio. A 1080 px wide screen gives (int) 518.4 = 518 px.
        lp.height = (int) (screenWidth * 0.48f);
        banner.setLayoutParams(lp);
        int leftMargin = ConvertUtils.dp2px(10);
        int topMargin = ConvertUtils.dp2px(20);
        // With two or more banners, the page indicator is shown and pages auto-turn every 4000 ms.
        // A single banner has looping turned off.
        if (size > 1){
            banner.setPageIndicator(new int[]{R.drawable.img_page_indicator_focused, R.drawable.img_page_indicator});
            banner.startTurning(4000);
        } else {
            banner.setCanLoop(false);
        }
        //设置数据
        banner.setPages(HomeBannersAdapterView::new,info);
        itemDecoration.setHaveHeader(true);
        goodsAdapter.addHeaderView(bannerView);
    }
    /*分类标签数据*/
    private void initTabSortView(List<AdvertisBean> info){
        View sortTabView = getLayoutInflater().inflate(R.layout.head_home_index_tab_sort,null,true);
        // This local shadows the fragment's recyclerView field, so everything below configures
        // only the inner grid.
        RecyclerView recyclerView = sortTabView.findViewById(R.id.recyclerView);
        // Five columns, with vertical scrolling turned off so a swipe over the grid scrolls the
        // outer goods list instead.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),5){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        HashMap<String,Integer> inItemMap = new HashMap<>(16);
        inItemMap.put("top_decoration",20);
        inItemMap.put("bottom_decoration",20);
        inItemMap.put("left_decoration",20);
        inItemMap.put("right_decoration",20);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItem(inItemMap));
        HomeTabSortAdapter adapter = new HomeTabSortAdapter();
        recyclerView.setAdapter(adapter);
        adapter.replaceData(info);
        itemDecoration.setHaveHeader(true);
        goodsAdapter.addHeaderView(sortTabView);
    }

    /*请求会员页数据*/
    private void homeVip() {
        // Only page 1 shows the pull-to-refresh spinner. Later pages rely on the adapter's
        // load-more footer.
        if (1 == currPage){
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", MemberUtils.getToken());
        params.put("page", String.valueOf(currPage));
        params.put("pageSize", "20");
        HttpUtil.sendHttpPost(getActivity(), Api.HOME_VIP, params, new HttpCallback() {
            @Override
            public void onSuccess(String responseContent) {
                // recyclerView is nulled when the view bindings are cleared, so a reply arriving
                // after that is dropped.
                if (recyclerView == null)return;
                HomeVipEntity.DataBean vipData = GsonUtil.jsonToBean(responseContent, HomeVipEntity.class).getData();
                // A response without data leaves the list and headers as they were.
                if (vipData == null) return;
                // Headers are removed and re-added on every page 1 load so a refresh never stacks
                // duplicates. The banner goes first, then the tabs.
                if (1 == currPage){
                    goodsInfo.clear();
                    goodsAdapter.replaceData(goodsInfo);
                    goodsAdapter.removeAllHeaderView();
                    if (vipData.getBanners() != null && vipData.getBanners().size() > 0) initBannersView(vipData.getBanners());
                    if (vipData.getTabs() != null && vipData.getTabs().size() > 0) initTabSortView(vipData.getTabs());
                }
                // totalPage is updated from every response and bounds the next
                // onLoadMoreRequested.
                totalPage = vipData.getTotalPage();
                List<GoodsBean> list = vipData.getList();
                if (list != null && list.size() != 0){
                    if (1 == currPage){
                        goodsAdapter.replaceData(list);
                        // Turns load-more off when page 1 does not fill the screen, so the footer
                        // does not fire on a short list.
                        goodsAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                    } else {
                        goodsAdapter.addData(list);
                    }
                    goodsInfo.addAll(list);
                } else if (1 == currPage){
                    // The empty view is set only for an empty page 1. An empty later page leaves
                    // the shown goods unchanged.
                    goodsAdapter.setEmptyView(notDataView);
                }
            }

            @Override
            public void onFail(int responseCode, String showMessage) {
                if (currPage > 1) currPage--;//这一页没拿到，下次加载更多再请求它
                // The page rollback above happens before this check, so currPage stays consistent
                // even after the view is gone.
                if (recyclerView == null)return;
                ToastUtils.showShort(showMessage);
            }

            @Override
            public void onFinished() {
                if (recyclerView == null)return;
                // Clears both the refresh spinner and the load-more footer, then frees isLoading
                // for the next request.
                refreshLayout.setRefreshing(false);
                goodsAdapter.loadMoreComplete();
                isLoading = false;
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending 10000 message so homeVip cannot start after the view is torn down.
        handler.removeCallbacksAndMessages(null);
    }


}
