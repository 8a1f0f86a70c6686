/*
 * Shows a paged article list for the learning center, fetched by a POST request into a
 * single-column list with no headers. A load starts from firstFromPage through a 50 ms handler
 * message, from pull-to-refresh or an empty-view tap, or from load-more. All of these call
 * articleList and share currPage, totalPage and isLoading. A page 1 response replaces the list and
 * later pages append to it. A response without data caps totalPage at the current page, so
 * load-more stops there.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseFragment;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.data.bean.LearnCenterBean;
import com.weldara.fengniaonewretail.data.entity.LearnCenterEntity;
import com.weldara.fengniaonewretail.ui.adapter.LearnCenterAdapter;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.GsonUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.frame.widget.RecyclerViewSpacesItem;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * des 学习中心
 */
public class LearnCenterFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener{



    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;

    private LearnCenterAdapter centerAdapter;
    /**
     * Created in initData and filled from each response. firstFromPage loads only while it is
     * empty.
     */
    private ArrayList<LearnCenterBean> centerInfos;
    private View notDataView;
    private int currPage = 1;//当前页
    private int totalPage = 1;//总页数
    private boolean isLoading = false;//是否正在请求数据


    public static LearnCenterFragment newInstance(Bundle bundle) {
        LearnCenterFragment fragment = new LearnCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_learn_center;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }



    @Override
    protected void init() {
        initData();
    }

    /**
     * des 初始化数据
     */
    private void initData() {


        // Inflated against the list's parent for layout params but not attached. It becomes the
        // adapter's empty view when page 1 has no articles.
        notDataView = getLayoutInflater().inflate(R.layout.lib_empty_view, (ViewGroup) recyclerView.getParent(), false);
        centerInfos = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        centerAdapter = new LearnCenterAdapter();
        // All four spacing values are 0, so articles sit edge to edge.
        HashMap<String,Integer> itemMap = new HashMap<>(16);
        itemMap.put("top_decoration",0);
        itemMap.put("bottom_decoration",0);
        itemMap.put("left_decoration",0);
        itemMap.put("right_decoration",0);
        RecyclerViewSpacesItem item = new RecyclerViewSpacesItem(itemMap);
        recyclerView.addItemDecoration(item);
        recyclerView.setAdapter(centerAdapter);

    }

    @Override
    protected void loadData() {
    }

    /**
     * Resets to page 1 and posts message 10000 only when no articles are held yet, so a revisit
     * keeps the loaded list.
     */
    public void firstFromPage() {
        if (centerInfos == null){
            centerInfos = new ArrayList<>();
        }
        if (centerInfos.size() == 0){
            currPage = 1;
            handler.sendEmptyMessageDelayed(10000, 50);
        }
    }

    /**
     * Bound to the Looper of the thread that builds the fragment. Only what code 10000 triggers
     * articleList.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if( msg.what == 10000 ){
                articleList();
            }
        }
    };

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        // Routed through onRefresh so the tap is ignored while isLoading is set.
        notDataView.setOnClickListener(view -> onRefresh());
        centerAdapter.setOnItemClickListener(this);
        centerAdapter.setOnLoadMoreListener(this,recyclerView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (WidgetHelp.isFastDoubleClick())return;
    }


    @Override
    public void onRefresh() {
        if (isLoading)return;
        isLoading = true;
        currPage = 1;
        articleList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Checked before isLoading so the footer shows its end state once the last page is
        // reached. For example, with currPage 2 and totalPage 2 no request is made.
        if (currPage >= totalPage){
            centerAdapter.loadMoreEnd();
            return;
        }
        if (isLoading)return;
        isLoading = true;
        // Advanced before the request. onFail decrements it again on failure.
        currPage ++;
        articleList();
    }


    
/*获取文章列表数据*/
    private void articleList() {
        // The spinner appears only for page 1, while later pages use the load-more footer.
        if (1 == currPage){
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", MemberUtils.getToken());
        params.put("page", String.valueOf(currPage));
        params.put("pageSize", "20");
        HttpUtil.sendHttpPost(getActivity(), Api.ARTICLE_LIST, params, new HttpCallback() {
            @Override
            public void onSuccess(String responseContent) {
                // After unbind recyclerView is null, so a late reply is ignored.
                if (recyclerView == null)return;
                LearnCenterEntity entity = GsonUtil.jsonToBean(responseContent, LearnCenterEntity.class);
                LearnCenterEntity.DataBean learnData = entity.getData();
                if (learnData != null) {
                    // Clearing both the mirror list and the adapter first stops page 1 from being
                    // appended to old articles.
                    if (1 == currPage){
                        centerInfos.clear();
                        centerAdapter.replaceData(centerInfos);
                    }
                    totalPage = learnData.getTotalPage();
                    List<LearnCenterBean> infos = learnData.getList();
                    if (infos != null && infos.size() != 0){
                        if (1 == currPage){
                            centerAdapter.replaceData(infos);
                            // Turns load-more off when page 1 does not fill the screen.
                            centerAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                        } else {
                            centerAdapter.addData(infos);
                        }
                        centerInfos.addAll(infos);
                    } else {
                        // Only an empty page 1 shows the empty view. An empty later page keeps
                        // what is already shown.
                        if (1 == currPage){
                            centerAdapter.setEmptyView(notDataView);
                        }
                    }
                } else {
                    if (currPage == 1){
                        centerAdapter.setEmptyView(notDataView);
                    }
                    // Capping totalPage at the current page makes the next load-more end at once.
                    // For example, if page 3 returns no data, totalPage becomes 3 and 3 >= 3 ends
                    // the footer.
                    totalPage = currPage;
                }
            }

            @Override
            public void onFail(int responseCode, String showMessage) {
                if (currPage > 1) currPage--;//这一页没拿到，下次加载更多再请求它
                if (recyclerView == null)return;
                ToastUtils.showShort(showMessage);
            }

            @Override
            public void onFinished() {
                if (recyclerView == null)return;
                // Stops both spinners, then releases isLoading so refresh and load-more work
                // again.
                refreshLayout.setRefreshing(false);
                centerAdapter.loadMoreComplete();
                isLoading = false;
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending 10000 message so articleList does not run after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
