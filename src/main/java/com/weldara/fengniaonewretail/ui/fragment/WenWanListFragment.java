/*
 * Shows one sort type's goods as a two-column paged grid fetched with POST requests. firstFromPage
 * starts the first load through a weak-referenced Handler. Later pages come from the adapter's
 * load-more callback, and onRefresh restarts at page 1. getHttpGoodsList sends currPage, and
 * callbackRecom passes the parsed result to onStoreGoodsListSuccess and setGoodsListData, which
 * replace the grid on page 1 and append on other pages. currPage, totalPage and isLoading are
 * shared by these paths.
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

public class WenWanListFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rl_title_bar;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_goods_list;
    }

    HomeSortGoodsAdapter goodsAdapter;
    private View notDataView;

    private RecyclerViewSpacesItem itemDecoration;
    /**
     * currPage counts from 1 and holds the page being requested. totalPage comes from the latest
     * response and caps load-more.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * Blocks overlapping refresh and load-more requests until onFinished clears it.
     */
    private boolean isLoading = false;


    private HashMap<String, Integer> stringIntegerHashMap;



    /**
     * The sort type is stored in the arguments under sort_type, so it survives fragment recreation
     * and is read again at each request.
     */
    public static WenWanListFragment newInstance(String sortType) {

        WenWanListFragment fragment = new WenWanListFragment();
        Bundle args = new Bundle();
        args.putString("sort_type", sortType);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public boolean isUserEventBus() {
        return false;
    }
    @Override
    protected void init() {
        // The swipe gesture is disabled here, so onRefresh runs only when it is called directly.
        rl_title_bar.setVisibility(View.GONE);
        refreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // Inflated against the list's parent to get layout params, but not attached; the adapter
        // shows it when a first page comes back empty.
        notDataView = getLayoutInflater().inflate(R.layout.lib_empty_view, (ViewGroup) recyclerView.getParent(), false);
        // Ten units of spacing on each side of every grid cell.
        HashMap<String, Integer> decorationMap = new HashMap<>(16);
        decorationMap.put( "top_decoration", 10);
        decorationMap.put("bottom_decoration", 10);
        decorationMap.put( "left_decoration", 10);
        decorationMap.put( "right_decoration", 10);
        itemDecoration = new RecyclerViewSpacesItem(decorationMap);
        recyclerView.addItemDecoration(itemDecoration);
        goodsAdapter = new HomeSortGoodsAdapter();
        recyclerView.setAdapter(goodsAdapter);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls to the end.
        goodsAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    private int sortId;
    private List<SortGoodsBean> goodsInfos;
    private String id;
    /**
     * Loads only while no goods are held, so calls made after a successful first page do nothing.
     * The request runs from the handler after a 20 ms delay rather than inline.
     */
    public void firstFromPage() {
        if (goodsInfos == null) {
            goodsInfos = new ArrayList<>();
        }
        if(goodsInfos.size() == 0){
            currPage = 1;
            handler.sendEmptyMessageDelayed(10000,20);
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    private final Handler handler = new MyHandler(this);

    /**
     * Static, with a weak reference, so a pending message does not keep a destroyed fragment
     * alive; if the fragment has been collected, the message is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<WenWanListFragment> fragmentRef;

        MyHandler(WenWanListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WenWanListFragment fragment = fragmentRef.get();

            switch (msg.what) {
                case 10000:
                    if(fragment != null){
                        fragment.getHttpGoodsList();
                    }
                    break;
            }
        }
    }

    /**
     * 获取商品列表
     */
    public void getHttpGoodsList() {
        HashMap<String, String> mapParems = new HashMap<>(16);
        mapParems.put("loginToken", MemberUtils.getToken());
        mapParems.put("sortId", getArguments().getInt("sort_id") + "");
        mapParems.put("goods_type", getArguments().getString("sort_type"));
        mapParems.put("currPage", String.valueOf(currPage));
        mapParems.put("pageSize", "20");
        // Each page holds 20 items, and the response arrives in callbackRecom.
        HttpUtil.sendHttpPost(getActivity(), Api.GET_GOODS_LIST, mapParems, false, callbackRecom);
    }
    private HttpCallback callbackRecom = new HttpCallback() {
        @Override
        public void onSuccess(String result) {
            // unbind nulls refreshLayout, so this check drops responses that arrive after the view
            // is gone.
            if(refreshLayout == null){
                return;
            }
            SortGoodsEntity sortGoodsEntity = GsonUtils.fromJson(result, SortGoodsEntity.class);
            SortGoodsInfoBean data = sortGoodsEntity.getResult();
            if(data != null){
                onStoreGoodsListSuccess(data);
            }else{
                // A null result on page 1 shows the empty view; on later pages it leaves the list
                // unchanged.
                if(1 == currPage){
                    goodsAdapter.setEmptyView(notDataView);
                }
            }
        }

        @Override
        public void onFail(int errorCode, String msg) {
            if (currPage > 1) currPage--;//这一页没拿到，下次加载更多再请求它
            // The page rollback above runs before this view check, so the counter is restored even
            // when the view is already gone.
            if(refreshLayout == null){
                return;
            }
            if(!StringUtils.isEmpty(msg)){
                ToastUtils.showShort(msg);
            }
        }

        @Override
        public void onError(Throwable ex) {
            if(refreshLayout == null){
                return;
            }
            ToastUtils.showShort(R.string.net_fail);
        }

        @Override
        public void onFinished() {
            if(refreshLayout == null){
                return;
            }
            if(refreshLayout != null){
                refreshLayout.setRefreshing(false);
            }
            if(goodsAdapter != null){
                goodsAdapter.loadMoreComplete();
            }
            // Runs after success, failure or error and re-enables the next refresh or load-more;
            // when the view is gone the early return leaves the flag set.
            isLoading = false;
        }
    };

    public void onStoreGoodsListSuccess(SortGoodsInfoBean data) {
        if(data.getList() != null){
            setGoodsListData(data);
        }else{
            if(1 == currPage){
                goodsAdapter.setEmptyView(notDataView);
            }
        }
    }

    public void setGoodsListData(SortGoodsInfoBean data) {
        // totalPage is replaced on every response, so the load-more limit follows the server's
        // latest count.
        totalPage = data.getTotalPage();
        List<SortGoodsBean> list = data.getList();
        if(1 == currPage){
            goodsAdapter.removeAllHeaderView();
            if(list.size() == 0){
                goodsAdapter.setEmptyView(notDataView);
            }else{
                // goodsInfos becomes the page-1 list, which makes later firstFromPage calls skip
                // loading; disableLoadMoreIfNotFullPage turns off load-more when the items do not
                // fill the screen.
                goodsAdapter.replaceData(goodsInfos = list);
                goodsAdapter.disableLoadMoreIfNotFullPage(recyclerView);
            }
        }else{
            // Later pages are appended to both the adapter and goodsInfos.
            goodsAdapter.addData(list);
            goodsInfos.addAll(list);
        }
    }

    @Override
    public void onRefresh() {
        if(!isLoading){
            isLoading = true;
            currPage = 1;
            getHttpGoodsList();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, with currPage 1 and totalPage 3 the next request asks for page 2; once
        // currPage reaches 3, the adapter is told that no more pages exist.
        if(currPage >= totalPage){
            goodsAdapter.loadMoreEnd();
        }else{
            if(!isLoading){
                isLoading = true;
                currPage = currPage+1;
                getHttpGoodsList();
            }
        }
    }
}
