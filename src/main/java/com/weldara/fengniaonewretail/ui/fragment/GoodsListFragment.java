/*
 * Shows one sort's goods in a two-column grid, filled page by page from a POST request. Page 1 is
 * requested either by firstFromPage, through a delayed handler message, or by a swipe refresh, and
 * the adapter's load-more callback requests the pages after it. currPage, totalPage and isLoading
 * are shared between the listeners, which set the page and the flag, and the single HTTP callback.
 * On success the callback merges the result into the adapter and goodsInfos, and onFinished stops
 * the indicators and clears the flag. Page 1 replaces what is shown and later pages append to it.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.weldara.fengniaonewretail.data.bean.SortGoodsBean;
import com.weldara.fengniaonewretail.data.bean.SortGoodsInfoBean;
import com.weldara.fengniaonewretail.data.entity.SortGoodsEntity;
import com.weldara.fengniaonewretail.ui.adapter.HomeSortGoodsAdapter;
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

/**
 * @describe 商品列表Fragment
 */
public class GoodsListFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer,
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rl_title_bar;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    HomeSortGoodsAdapter goodsAdapter;
    private RecyclerViewSpacesItem itemDecoration;
    private View notDataView;
    /**
     * Page to request next; it is set before getHttpGoodsList and read again when the response
     * arrives, so it decides whether the rows replace or append.
     */
    private int currPage = 1;
    /**
     * Page count from the last response; starting at 1 makes load-more end at once until a
     * response sets it.
     */
    private int totalPage = 1;
    private int sortId;
    /**
     * Keeps a refresh and a load-more request from running together; only onFinished clears it.
     */
    private boolean isLoading = false;
    private final Handler handler = new MyHandler(this);
    private HashMap<String, Integer> stringIntegerHashMap;
    /**
     * Rows kept alongside the adapter; it is created only in firstFromPage, so that method must
     * run before any response reaches onStoreGoodsListSuccess, which clears it.
     */
    private ArrayList<SortGoodsBean> goodsInfos;
    private String id;

    /**
     * The id must be a decimal integer string, or Integer.parseInt throws NumberFormatException;
     * it is stored as the sort_id argument that every request reads.
     */
    public static GoodsListFragment newInstance(String id) {
        GoodsListFragment goodsListFragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sort_id", Integer.parseInt(id));
        goodsListFragment.setArguments(bundle);
        return goodsListFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_goods_list;
    }

    @Override
    protected void init() {
        rl_title_bar.setVisibility(View.GONE);
        //设置刷新监听
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        //获取空数据视图
        notDataView = getLayoutInflater().inflate(R.layout.lib_empty_view,
                (ViewGroup) recyclerView.getParent(), false);
        //设置RecyclerView的Item分割线
        HashMap<String, Integer> decorationMap = new HashMap<>(16);
        // Equal spacing of 10 on all four sides, passed by key to RecyclerViewSpacesItem.
        decorationMap.put("top_decoration", 10);
        decorationMap.put("bottom_decoration", 10);
        decorationMap.put("left_decoration", 10);
        decorationMap.put("right_decoration", 10);
        itemDecoration = new RecyclerViewSpacesItem(decorationMap);
        recyclerView.addItemDecoration(itemDecoration);
        goodsAdapter = new HomeSortGoodsAdapter();
        recyclerView.setAdapter(goodsAdapter);
        // Binding the listener to the RecyclerView lets the adapter call onLoadMoreRequested when
        // the end of the list is reached.
        goodsAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    /**
     * Requests page 1 only while nothing has been kept yet, so calling it again after data arrived
     * does nothing; the request goes out 20 ms later through the handler.
     */
    public void firstFromPage() {
        if (goodsInfos == null) {
            goodsInfos = new ArrayList<>();
        }
        if (goodsInfos.size() == 0) {
            currPage = 1;
            handler.sendEmptyMessageDelayed(10000, 20);
        }
    }

    @Override
    public View getScrollableView() {
        return this.recyclerView;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    /**
     * Sends the token, the sort_id argument, currPage and a fixed page size of 20, with
     * callbackRecom handling every page. The spinner is shown only for page 1 because later pages
     * use the adapter's load-more footer.
     */
    public void getHttpGoodsList() {
        if (refreshLayout != null) {
            //第一页时，设置加载动画
            if (currPage == 1) {
                refreshLayout.setRefreshing(true);
            }
        }
        HashMap<String, String> parameters = new HashMap<>(16);
        parameters.put("loginToken", MemberUtils.getToken());
        parameters.put("sortId", "" + getArguments().getInt("sort_id"));
        parameters.put("currPage", String.valueOf(currPage));
        parameters.put("pageSize", "20");
        HttpUtil.sendHttpPost(getActivity(), Api.GET_GOODS_LIST, parameters, false, callbackRecom);
    }

    private HttpCallback callbackRecom = new HttpCallback() {
        @Override
        public void onSuccess(String response) {
            // A null view field means the views have been unbound, so the response is dropped.
            if (refreshLayout == null) {
                return;
            }
            SortGoodsInfoBean sortGoodsInfoBean = GsonUtils.fromJson(response, SortGoodsEntity.class).getResult();
            if (sortGoodsInfoBean != null) {
                onStoreGoodsListSuccess(sortGoodsInfoBean);
            } else {
                // A response without a result object matters only on page 1, where it shows the
                // empty view.
                if (1 == currPage) {
                    goodsAdapter.setEmptyView(notDataView);
                }
            }
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            if (currPage > 1) currPage--;//这一页没拿到，下次加载更多再请求它
            if (refreshLayout == null) {
                return;
            }
            if (!StringUtils.isEmpty(errMsg)) {
                ToastUtils.showShort(errMsg);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (refreshLayout == null) {
                return;
            }
            ToastUtils.showShort(R.string.net_fail);
        }

        @Override
        public void onFinished() {

            if (refreshLayout == null) {
                return;
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if (goodsAdapter != null) {
                goodsAdapter.loadMoreComplete();
            }
            isLoading = false;
        }
    };

    public void onStoreGoodsListSuccess(SortGoodsInfoBean sortGoodsInfoBean) {
        //下拉刷新，清除缓存
        if (1 == currPage) {
            // On page 1 the header views, the kept rows and the adapter's rows are all emptied
            // before the new page goes in.
            goodsAdapter.removeAllHeaderView();
            goodsInfos.clear();
            goodsAdapter.replaceData(goodsInfos);
        }
        if (sortGoodsInfoBean.getList() != null) {
            setGoodsListData(sortGoodsInfoBean);
        } else {
            if (1 == currPage) {
                goodsAdapter.setEmptyView(notDataView);
            }
        }
    }

    /**
     * Example: with totalPage 3, a page 1 of 20 rows replaces the adapter's data, page 2 is
     * appended with addData, and both pages end up in goodsInfos.
     */
    public void setGoodsListData(SortGoodsInfoBean sortGoodsInfoBean) {
        totalPage = sortGoodsInfoBean.getTotalPage();
        List<SortGoodsBean> goodsInfoBeanList = sortGoodsInfoBean.getList();
        if (1 == currPage) {
            if(goodsInfoBeanList.size() == 0){
                goodsAdapter.setEmptyView(notDataView);
                // Returning here leaves goodsInfos empty, so a later firstFromPage call requests
                // page 1 again.
                return;
            }else {
                goodsAdapter.replaceData(goodsInfoBeanList);
            }
            // Turns load-more off when page 1 is too short to fill the grid.
            goodsAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        } else {
            goodsAdapter.addData(goodsInfoBeanList);
        }
        goodsInfos.addAll(goodsInfoBeanList);
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is in flight; otherwise it restarts from page 1.
        if (!isLoading) {
            isLoading = true;
            currPage = 1;
            getHttpGoodsList();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With totalPage 3, at currPage 2 the page becomes 3 and is requested, while at currPage 3
        // the adapter is told there is no more data.
        if (currPage >= totalPage) {
            goodsAdapter.loadMoreEnd();
        } else {
            if (!isLoading) {
                isLoading = true;
                currPage++;
                getHttpGoodsList();
            }
        }
    }

    /**
     * Holds the fragment through a WeakReference so a pending message does not keep it in memory;
     * if it has been collected, the message is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<GoodsListFragment> fragmentRef;

        MyHandler(GoodsListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            GoodsListFragment listFragment = fragmentRef.get();
            if (msg.what == 10000 && listFragment != null) {
                listFragment.getHttpGoodsList();
            }
        }
    }
}
