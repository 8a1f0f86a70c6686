/*
 * Shows a two-column grid of goods for one fixed sort id, paged 20 at a time with pull-to-refresh
 * and load-more. firstFromPage or onRefresh starts page 1, and onLoadMoreRequested advances
 * currPage. getHttpGoodsList sends the request, and the shared callbackRecom routes each reply
 * through onStoreGoodsListSuccess to setGoodsListData. isLoading blocks overlapping refresh and
 * load-more requests until onFinished clears it. goodsInfos is created in firstFromPage, so that
 * call must run before any reply arrives.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseFragment;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.data.bean.GoodsBean;
import com.weldara.fengniaonewretail.data.entity.ExchangeGoodsEntity;
import com.weldara.fengniaonewretail.ui.adapter.HomeExchangeGoodsAdapter;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.view.ScrollableHelper;
import com.weldara.frame.widget.RecyclerViewSpacesItem;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExchangeGoodsFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private View notDataView;
    /**
     * One-based page most recently requested; it is reset to 1 for a refresh and raised by one for
     * load-more.
     */
    private int currPage = 1;
    /**
     * Total pages reported by the last reply; starting at 1 makes load-more end until a reply says
     * otherwise.
     */
    private int totalPage = 1;
    /**
     * True while a refresh or load-more request is in flight.
     */
    private boolean isLoading = false;
    private int sortId;
    private String id;
    private HashMap<String, Integer> stringIntegerHashMap;
    /**
     * All goods shown so far; an empty list means the first page still needs loading.
     */
    private ArrayList<GoodsBean> goodsInfos;
    HomeExchangeGoodsAdapter goodsAdapter;
    private RecyclerViewSpacesItem itemDecoration;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    private final Handler handler = new MyHandler(this);

    public static ExchangeGoodsFragment newInstance() {
        return new ExchangeGoodsFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        // The shared goods-list layout has a title bar, which is hidden here.
        getView().findViewById(R.id.rl_title_bar).setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Inflated against the list's parent to get layout params but not attached; it becomes the
        // adapter's empty view when page 1 has no goods.
        notDataView = getLayoutInflater().inflate(R.layout.lib_empty_view, (ViewGroup) recyclerView.getParent(), false);

        //设置间隔
        HashMap<String, Integer> map = new HashMap<String, Integer>(16);
        // Ten on each side of every grid cell, read by RecyclerViewSpacesItem through these keys.
        map.put("top_decoration", 10);
        map.put("bottom_decoration", 10);
        map.put("left_decoration", 10);
        map.put("right_decoration", 10);
        itemDecoration = new RecyclerViewSpacesItem(map);
        recyclerView.addItemDecoration(itemDecoration);
        goodsAdapter = new HomeExchangeGoodsAdapter();
        recyclerView.setAdapter(goodsAdapter);
        // Scrolling recyclerView to its end now calls onLoadMoreRequested.
        goodsAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    public void firstFromPage() {
        if (goodsInfos == null) {
            goodsInfos = new ArrayList<>();
        }
        // Only an empty list triggers the delayed request after 20 ms, so returning to a loaded
        // page keeps its data and page number.
        if (goodsInfos.size() == 0) {
            currPage = 1;
            handler.sendEmptyMessageDelayed(10000, 20);
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }


    public void getHttpGoodsList() {
        // The refresh spinner shows only for page 1; later pages use the adapter's load-more
        // footer.
        if (refreshLayout != null && currPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        // The sort id is fixed here, and each request asks for 20 items of page currPage.
        map.put("sortId", "103");
        map.put("currPage", String.valueOf(currPage));
        map.put("pageSize", "20");
        HttpUtil.sendHttpPost(getActivity(), Api.ALL_GOODS_LIST, map, false, callbackRecom);
    }


    private HttpCallback callbackRecom = new HttpCallback() {
        @Override
        public void onSuccess(String response) {
            // A null refreshLayout means the views were unbound, so the reply is dropped.
            if (refreshLayout == null) return;
            ExchangeGoodsEntity entity = GsonUtils.fromJson(response, ExchangeGoodsEntity.class);
            ExchangeGoodsEntity.ResultBean result = entity.getResult();
            if (result != null) {
                onStoreGoodsListSuccess(result);
            } else {
                // A missing result shows the empty view only on page 1; on later pages the list
                // stays as it is.
                if (1 == currPage) {
                    goodsAdapter.setEmptyView(notDataView);
                }
            }
        }

        @Override
        public void onFail(int code, String errMsg) {
            if (currPage > 1) currPage--;//这一页没拿到，下次加载更多再请求它
            if (refreshLayout == null) return;
            if (!StringUtils.isEmpty(errMsg)) {
                ToastUtils.showShort(errMsg);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (refreshLayout == null) return;
            ToastUtils.showShort(R.string.net_fail);
        }

        @Override
        public void onFinished() {
            // Stops the refresh spinner and the load-more footer, and clears isLoading so that
            // onRefresh and onLoadMoreRequested accept a new request.
            if (refreshLayout == null) return;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if(goodsAdapter != null){
                goodsAdapter.loadMoreComplete();
            }
            isLoading = false;
        }
    };

    public void onStoreGoodsListSuccess(ExchangeGoodsEntity.ResultBean result) {
        // Page 1 replaces everything: headers, kept goods and adapter data are all cleared before
        // the new page is added.
        if (1 == currPage) {
            goodsAdapter.removeAllHeaderView();
            goodsInfos.clear();
            goodsAdapter.replaceData(goodsInfos);
        }
        if (result.getList() != null) {
            setGoodsListData(result);
        } else {
            if (1 == currPage) {
                goodsAdapter.setEmptyView(notDataView);
            }
        }
    }

    /**
     * 设置商品列表数据
     *
     * @param result
     */
    public void setGoodsListData(ExchangeGoodsEntity.ResultBean result) {
        // totalPage is updated from every page, so onLoadMoreRequested compares against the latest
        // count.
        totalPage = result.getTotalPage();
        List<GoodsBean> recordBeans = result.getList();
        if (1 == currPage) {
            // An empty first page returns before goodsInfos is filled, so a later firstFromPage
            // requests it again.
            if (recordBeans.size() == 0) {
                goodsAdapter.setEmptyView(notDataView);
                return;
            }
            goodsAdapter.replaceData(recordBeans);
            // Turns load-more off when page 1 does not fill the screen, so a short list does not
            // request more.
            goodsAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        } else {
            // Later pages are appended below what is already shown.
            goodsAdapter.addData(recordBeans);
        }
        goodsInfos.addAll(recordBeans);
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is running.
        if (!isLoading) {
            isLoading = true;
            currPage = 1;
            getHttpGoodsList();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // With totalPage 3: at currPage 3 the footer shows the end; at currPage 2 the page becomes
        // 3 and is requested.
        if (currPage >= totalPage) {
            goodsAdapter.loadMoreEnd();
        } else {
            if (!isLoading) {
                isLoading = true;
                currPage = currPage + 1;
                getHttpGoodsList();
            }
        }
    }

    static class MyHandler extends Handler {
        WeakReference<ExchangeGoodsFragment> fragmentRef;

        MyHandler(ExchangeGoodsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the fragment has been collected; the message is then dropped.
            ExchangeGoodsFragment fragment = fragmentRef.get();
            switch (msg.what) {
                // Message 10000 comes from firstFromPage.
                case 10000:
                    if (fragment != null) {
                        fragment.getHttpGoodsList();
                    }
                    break;
                default:
            }
        }

    }
}
