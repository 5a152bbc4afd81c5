/*
 * Shows the recommendation tab: a pull-to-refresh view holding a two-column headline grid,
 * followed by one block per category with its own two-column grid. Data comes from the shared
 * LiveMgr. The first time the tab becomes visible, on pull-down, and on reload from the error
 * screen, the fragment registers itself as the callback and requests ApiConfig.recommend. LiveMgr
 * then calls onLoading, followed by onRequest or onError. onRequest passes the result to
 * handleRecommend, which rebuilds the category blocks and the headline adapter. The view is built
 * once and wrapped by LoadSir so an error screen can replace it.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.RecommendAdapter;
import com.TalriRo.TalriRoTz.adapter.RecommendTouTiaoAdapter;
import com.TalriRo.TalriRoTz.bean.RecommendData;
import com.TalriRo.TalriRoTz.callback.ErrorCallback;
import com.TalriRo.TalriRoTz.manager.LiveMgr;
import com.TalriRo.TalriRoTz.ui.activity.LiveDetailActivity;
import com.TalriRo.TalriRoTz.view.SpacesItemDecoration;
import com.andview.refreshview.XRefreshView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐
 */
public class RecommendFragment extends BaseFragment implements XRefreshView.XRefreshViewListener, RecommendTouTiaoAdapter.OnLiveTouTiaoItemClickListener, LiveMgr.OnLiveCallback {

    private View view;
    private LoadService loadService;
    private LiveMgr liveMgr;
    /**
     * isInit keeps the view from being rebuilt on later onCreateView calls; isRefresh tells
     * handleRecommend to clear the headline list before adding new items.
     */
    private boolean isInit, isRefresh;
    private XRefreshView xRefreshView;
    private RecyclerView toutiao;
    private LinearLayout llRoot;
    private LayoutInflater mInflate;
    /**
     * Headline items that OnLiveTouTiaoItemClick indexes by adapter position.
     */
    private List<RecommendData.DataBean.ToutiaoBean> toutiaoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is recreated, the same view and loadService are reused. The LoadSir
        // wrapper is returned rather than the raw view, because LoadSir needs it to swap in the
        // error screen.
        if (!isInit) {
            setView(inflater);
        }
        return loadService.getLoadLayout();
    }

    private void setView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_recommend, null);
        initView();
        isInit = true;
        // Reload repeats a refresh. It relies on liveMgr, which is set in onFirstUserVisible; the
        // error screen only appears after that request has failed, so it is already set.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                isRefresh = true;
                liveMgr.setLiveCallback(RecommendFragment.this);
                liveMgr.getVideoRecommendNews(ApiConfig.recommend);
            }
        });
        // Content shows straight away; progress is shown through the loading fragment rather than
        // a LoadSir callback.
        loadService.showSuccess();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // LiveMgr is a single shared instance, so the callback is set again before every request.
        // This routes the result here and not to another screen that last registered.
        liveMgr = LiveMgr.getInstance();
        liveMgr.setLiveCallback(this);
        liveMgr.getVideoRecommendNews(ApiConfig.recommend);
    }

    @Override
    public void onLoading() {
        loadingFragment = showLoadingFragment();
    }

    @Override
    public void onRequest(Object list, int type) {
        // The loading fragment is dismissed only while it is still added, since the result can
        // arrive after it has gone.
        if (loadingFragment.isAdded()) {
            loadingFragment.dismiss();
        }
        loadService.showSuccess();
        // Ends the pull-down header animation that onRefresh started.
        xRefreshView.stopRefresh();
        // LiveMgr delivers an Object and this fragment ignores type, so the result must be a
        // RecommendData.
        RecommendData recommendData = (RecommendData) list;
        handleRecommend(recommendData);
    }

    @Override
    public void onError(String msg) {
        loadingFragment.dismiss();
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * 处理返回数据
     */
    private void handleRecommend(RecommendData recommendData) {
        if (isRefresh) {
            toutiaoList.clear();
        }
        RecommendData.DataBean data = recommendData.getData();
        //头条新闻
        List<RecommendData.DataBean.ToutiaoBean> toutiaoBeanList = data.getToutiao();
        //分类
        List<RecommendData.DataBean.CategoryBean> cateList = data.getCategory();
        toutiaoList.addAll(toutiaoBeanList);
        // The blocks of an earlier result give way to the new ones.
        llRoot.removeAllViews();
        // Each category gets a new inflated block with its own grid and its own CateItemClick, so
        // a click position indexes that category's list. With 3 categories, 3 blocks are appended
        // in server order after the old ones are removed.
        for (int i = 0; i < cateList.size(); i++) {
            View view = mInflate.inflate(R.layout.layout_item_recommend, null);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_category);
            TextView tvName = (TextView) view.findViewById(R.id.tv_cate_name);
            RecyclerView mRecycler = (RecyclerView) view.findViewById(R.id.liveRecycler);
            mRecycler.setNestedScrollingEnabled(false);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycler.setLayoutManager(gridLayoutManager);
            mRecycler.addItemDecoration(new SpacesItemDecoration(getActivity(), R.dimen.item_offset));
            tvName.setText(cateList.get(i).getCat_name());
            RecommendAdapter adapter = new RecommendAdapter(getActivity(), cateList.get(i).getList());
            mRecycler.setAdapter(adapter);
            List<RecommendData.DataBean.CategoryBean.ListBean> categoryList = cateList.get(i).getList();
            adapter.setOnLiveItemClickListener(new CateItemClick(categoryList));
            llRoot.addView(view);
        }
        // The field now points to the list the headline adapter shows, so click positions resolve
        // against the same items.
        toutiaoList = toutiaoBeanList;
        RecommendTouTiaoAdapter toutiaoAdapter = new RecommendTouTiaoAdapter(getActivity(), toutiaoBeanList, cateList);
        toutiao.setAdapter(toutiaoAdapter);
        toutiaoAdapter.setOnLiveTouTiaoItemClickListener(this);
    }

    private void initView() {
        initRefresh();
        initToutiao();
    }

    private void initRefresh() {
        xRefreshView = (XRefreshView) view.findViewById(R.id.xRefreshView);
        xRefreshView.setPullRefreshEnable(true);
        // Only pull-down is enabled, so the empty onLoadMore is never needed.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(this);
    }

    private void initToutiao() {
        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        toutiao = (RecyclerView) view.findViewById(R.id.recycler_toutiao);
        mInflate = LayoutInflater.from(getActivity());
        toutiao.setNestedScrollingEnabled(false);

        // The grid has two columns. Through the span lookup, position 0 spans both: with 5
        // headlines, the first fills a row and the other four form two rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        toutiao.setLayoutManager(gridLayoutManager);

        toutiao.addItemDecoration(new SpacesItemDecoration(getActivity(), R.dimen.item_offset));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        liveMgr.setLiveCallback(this);
        liveMgr.getVideoRecommendNews(ApiConfig.recommend);
    }

    @Override
    public void onRefresh(boolean isPullDown) {

    }

    @Override
    public void onLoadMore(boolean isSilence) {

    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    /**
     * 头条新闻点击
     */
    @Override
    public void OnLiveTouTiaoItemClick(int position) {
        // Opens the detail screen with the headline's id and url as extras.
        RecommendData.DataBean.ToutiaoBean item = toutiaoList.get(position);
        startActivity(new Intent(getActivity(), LiveDetailActivity.class)
                .putExtra("id", item.getId())
                .putExtra("url", item.getUrl()));
    }

    /**
     * Category list click
     */
    class CateItemClick implements RecommendAdapter.OnLiveItemClickListener {
        /**
         * The item list of a single category, captured when its block is built, so each block
         * resolves its own positions.
         */
        private List<RecommendData.DataBean.CategoryBean.ListBean> categoryList;

        public CateItemClick(List<RecommendData.DataBean.CategoryBean.ListBean> categoryList) {
            this.categoryList = categoryList;
        }

        @Override
        public void OnLiveItemClick(int position) {
            RecommendData.DataBean.CategoryBean.ListBean item = categoryList.get(position);
            startActivity(new Intent(getActivity(), LiveDetailActivity.class).putExtra("id", item.getId())
                    .putExtra("url", item.getUrl()));
        }
    }
}
