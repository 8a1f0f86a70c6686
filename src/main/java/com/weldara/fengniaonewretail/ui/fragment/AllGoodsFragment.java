/*
 * Shows a two-column grid of goods for one category, fetched by HTTP POST in pages of 20, and
 * opens a tapped item's detail URL in BrowserActivity. Pull-to-refresh resets currPage to 1 and
 * load-more increments it. Both go through getHttpGoodsList, whose shared callback replaces the
 * list for page 1 or appends for later pages. onFinished clears the isLoading flag that keeps
 * requests from overlapping. firstFromPage fetches only when nothing is held yet, posting a
 * delayed message to a handler that holds the fragment weakly. A scroll listener sums vertical
 * movement to decide when the back-to-top label appears.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseFragment;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.data.bean.AllGoodsBean;
import com.weldara.fengniaonewretail.ui.activity.BrowserActivity;
import com.weldara.fengniaonewretail.ui.adapter.AllGoodsListAdapter;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.view.ScrollableHelper;
import com.weldara.frame.widget.RecyclerViewSpacesItem;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查看所有分类界面
 */
public class AllGoodsFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        ScrollableHelper.ScrollableContainer {
    /**
     * Message code that the handler turns into a first-page fetch.
     */
    private static final int FIRST_FROM_PAGE_DATA = 10000;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_top)
    TextView tvTop;

    Unbinder unbinder;

    private AllGoodsListAdapter goodsAdapter;
    /**
     * Local copy of the shown items; onItemClick indexes it by adapter position, so it must hold
     * the same items in the same order as the adapter.
     */
    private ArrayList<AllGoodsBean.DataBean.ListBean> goodsInfos;
    private HashMap<String, Integer> decorationSpaces;
    private RecyclerViewSpacesItem itemDecoration;
    private View notDataView;

    /**
     * Category id from the "sort_id" argument, 0 when absent, sent as sortId on every request.
     */
    private int sortId;
    /**
     * currPage is the page being requested; totalPage comes from the latest response and caps
     * load-more.
     */
    private int currPage = 1;
    private int totalPage = 1;

    /**
     * 是否正在加载的标志位
     */
    private boolean isLoading = false;

    private final Handler handler = new MyHandler(this);

    /**
     * 静态内部类，内部类内部会持有外部类的引用，容易导致内存泄漏，
     * 创建时设置成弱引用，这样就保持了内部类与外部类一致的生命周期
     */
    static class MyHandler extends Handler {
        /**
         * get() returns null once the fragment is gone, which handleMessage checks before
         * fetching.
         */
        WeakReference<AllGoodsFragment> fragmentRef;

        MyHandler(AllGoodsFragment fragment) {
            this.fragmentRef = new WeakReference<AllGoodsFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AllGoodsFragment fragment = fragmentRef.get();
            if (msg.what == FIRST_FROM_PAGE_DATA && fragment != null) {
                fragment.getHttpGoodsList();
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_all_goods;
    }

    @Override
    protected void init() {
        initView();
        initData();
        setListener();
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    private void initView() {
        // Inflated with the list's parent for layout params but not attached; the adapter shows it
        // when page 1 is empty, and tapping it retries.
        notDataView = getLayoutInflater().inflate(R.layout.lib_empty_view,
                (ViewGroup) recyclerView.getParent(), false);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            sortId = bundle.getInt("sort_id", 0);
        }

        //商品数据容器
        goodsInfos = new ArrayList<>();
        goodsAdapter = new AllGoodsListAdapter();
        // Lets a header and the empty view show at the same time.
        goodsAdapter.setHeaderAndEmpty(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        decorationSpaces = new HashMap<>(16);
        decorationSpaces.put("top_decoration", 10);
        decorationSpaces.put("bottom_decoration", 10);
        decorationSpaces.put("left_decoration", 10);
        decorationSpaces.put("right_decoration", 10);
        itemDecoration = new RecyclerViewSpacesItem(decorationSpaces);
        //实现间距
        recyclerView.addItemDecoration(itemDecoration);

    }

    private void setListener() {
        // Tapping the empty view only fetches if no items are held, through firstFromPage's size
        // check.
        notDataView.setOnClickListener(view -> firstFromPage());
        refreshLayout.setOnRefreshListener(this);
        goodsAdapter.setOnItemClickListener(this);
        goodsAdapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setAdapter(goodsAdapter);
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * 第一次加载
     */
    public void firstFromPage() {
        if (goodsInfos == null) {
            goodsInfos = new ArrayList<>();
        }
        // Does nothing when items are already loaded, so repeated calls do not refetch; the fetch
        // runs 20 ms later on the handler.
        int dataSize = goodsInfos.size();
        if (dataSize == 0) {
            currPage = 1;
            handler.sendEmptyMessageDelayed(FIRST_FROM_PAGE_DATA, 20);
        }
    }

    @OnClick({R.id.tv_top})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_top) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void onStoreGoodsListSuccess(AllGoodsBean.DataBean dataBean) {
        // Page 1 replaces everything, so the local list and the adapter are emptied together
        // before new items are appended.
        if (1 == currPage) {
            goodsAdapter.removeAllHeaderView();
            goodsInfos.clear();
            goodsAdapter.replaceData(goodsInfos);
        }
        // A null list on a later page changes nothing, and totalPage keeps its previous value.
        if (dataBean.getList() != null) {
            setGoodsListData(dataBean);
        } else {
            if (1 == currPage) {
                goodsAdapter.setEmptyView(notDataView);
            }
        }
    }

    public void setGoodsListData(AllGoodsBean.DataBean dataBean) {
        // Set before the empty check, so even an empty page 1 updates the page cap.
        totalPage = dataBean.getTotalPage();
        if (1 == currPage) {
            if (dataBean.getList() == null || dataBean.getList().size() == 0) {
                goodsAdapter.setEmptyView(notDataView);
                return;
            } else {
                // The adapter gets the response list while goodsInfos, cleared just before, gets
                // the same items below, keeping positions aligned.
                goodsAdapter.replaceData(dataBean.getList());
                //判断是否应该加载更多
                goodsAdapter.disableLoadMoreIfNotFullPage(recyclerView);
            }
        } else {
            // Later pages are appended to the adapter and to goodsInfos alike, so position n still
            // maps to goodsInfos.get(n).
            goodsAdapter.addData(dataBean.getList());
        }
        //加载存入本地集合
        goodsInfos.addAll(dataBean.getList());
    }

    /**
     * 加载商品数据
     */
    public void getHttpGoodsList() {
        // The spinner is shown only for page 1; later pages rely on the adapter's load-more
        // footer.
        if (refreshLayout != null && currPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", MemberUtils.getToken());
        params.put("sortId", String.valueOf(sortId));
        params.put("currPage", String.valueOf(currPage));
        params.put("pageSize", "20");

        HttpUtil.sendHttpPost(getActivity(), Api.ALL_GOODS_LIST, params, true, callbackRecom);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The clicked position indexes goodsInfos, which mirrors the adapter's data.
        bundle.putString("url", goodsInfos.get(position).getDetailsUrl());
        ActivityUtils.startActivity(bundle, BrowserActivity.class);
    }

    private HttpCallback callbackRecom = new HttpCallback() {
        @Override
        public void onSuccess(String response) {
            // A null refreshLayout means the views were unbound, so the response is dropped.
            if (refreshLayout == null) {
                return;
            }
            AllGoodsBean allGoodsBean = GsonUtils.fromJson(response, AllGoodsBean.class);

            if (allGoodsBean.getData() != null) {
                onStoreGoodsListSuccess(allGoodsBean.getData());
            } else {
                if (1 == currPage) {
                    goodsAdapter.setEmptyView(notDataView);
                }
            }
        }

        @Override
        public void onFail(int errorCode, String msg) {
            // Runs before the view check so the page counter is corrected even after the view is
            // gone; a failed page 3 sets currPage back to 2, and the next load-more asks for 3
            // again.
            if (currPage > 1) currPage--;//这一页没拿到，下次加载更多再请求它
            if (refreshLayout == null) {
                return;
            }
            if (!StringUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
        }

        @Override
        public void onError(Throwable ex) {
            // Only shows a toast; currPage is left as it was.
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

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A pull while a request is in flight is ignored.
        if (!isLoading) {
            isLoading = true;
            currPage = 1;
            getHttpGoodsList();
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // With totalPage 3, a request at currPage 3 ends loading instead of asking for page 4.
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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending first-page message so it cannot fire after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the callbacks test to detect that the view is
        // gone.
        unbinder.unbind();
    }

    /**
     * Net vertical scroll since the listener was attached; scrolling down 50 and up 45 leaves 5,
     * so the label stays hidden.
     */
    int mDistance = 0;

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (tvTop == null) {
                return;
            }
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // The label appears only when scrolling stops more than 10 px below the
                    // starting point.
                    if (mDistance > 10) {
                        tvTop.setVisibility(View.VISIBLE);
                    }
                    LogUtils.d("recyclerview已经停止滚动");
                    break;
                // Dragging falls through to settling, so both hide the label.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    LogUtils.d("recyclerview正在被拖拽");
                case RecyclerView.SCROLL_STATE_SETTLING:
                    LogUtils.d("recyclerview正在依靠惯性滚动");
                    tvTop.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mDistance += dy;
            LogUtils.d(this, "mDistance==" + mDistance + ";;;dy==" + dy);
        }
    };

    @Override
    public View getScrollableView() {
        // Lets the scrollable container work with this list.
        return recyclerView;
    }
}
