/*
 * Shows a two-column grid of live entries for one URL taken from the fragment arguments, with
 * pull-to-refresh and a LoadSir wrapper for the error state. The first time the page becomes
 * visible, it registers itself as the callback of the shared LiveMgr and asks it for the list.
 * LiveMgr answers through onLoading, onRequest or onError. Results go into liveList, the same list
 * the adapter was built on, so the grid only needs notifyDataSetChanged. Pull-to-refresh and a tap
 * on the error view both register again and repeat the request with the stored url.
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

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.LiveListAdapter;
import com.TalriRo.TalriRoTz.bean.LiveData;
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

public class LiveListFragment extends BaseFragment implements XRefreshView.XRefreshViewListener, LiveListAdapter.OnLiveItemClickListener, LiveMgr.OnLiveCallback {

    private View view;
    private RecyclerView mRecyclerView;
    private XRefreshView xRefreshView;
    private ArrayList<LiveData.DataBean> liveList = new ArrayList<>();
    private LiveListAdapter adapter;
    private LiveMgr liveMgr;
    private String url;
    private boolean isRefresh;
    private LoadService loadService;
    private OnProcessFragment loadingFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent because LoadSir wraps this view, and the wrapper from
        // getLoadLayout is what the fragment returns.
        view = inflater.inflate(R.layout.fragment_recyclerview, null);
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload after an error counts as a refresh, so its answer replaces the rows. It
                // relies on liveMgr and url, which are only set once the page has first been
                // visible.
                isRefresh = true;
                liveMgr.setLiveCallback(LiveListFragment.this);
                liveMgr.getVideoNews(url);
            }
        });
        // initView runs after loadService is assigned, because it calls showSuccess on it.
        initView();
        return loadService.getLoadLayout();
    }


    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        liveMgr = LiveMgr.getInstance();
        // LiveMgr is shared, so this registration replaces whatever callback was set before; a
        // refresh or reload registers again, so its results come back to this page.
        liveMgr.setLiveCallback(this);
        getVideoNews();

    }

    private void getVideoNews() {
        // The url is kept in a field so that refresh and reload can repeat the same request.
        url = getArguments().getString("url");
        liveMgr.getVideoNews(url);
    }

    @Override
    public void onLoading() {
        loadingFragment = showLoadingFragment();
    }

    @Override
    public void onRequest(Object list, int type) {
        // Only TYPE_VIDEO_LIST results belong to this list; other types reaching the shared
        // callback are ignored.
        if (type != LiveMgr.TYPE_VIDEO_LIST) {
            return;
        }
        if (loadingFragment.isAdded()) {
            loadingFragment.dismiss();
        }
        // isRefresh starts false, so the first answer is appended to the empty list. Once a
        // refresh or reload has set it, nothing here resets it, so every later answer replaces the
        // rows.
        if (isRefresh) {
            liveList.clear();
        }
        xRefreshView.stopRefresh();
        loadService.showSuccess();
        List<LiveData.DataBean> dataList = (List<LiveData.DataBean>) list;
        // When isRefresh is set, an empty answer still clears the rows and leaves an empty grid.
        if (!dataList.isEmpty()) {
            liveList.addAll(dataList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        loadingFragment.dismiss();
        // Swaps the content for the ErrorCallback view, and tapping that view runs the reload
        // listener set in onCreateView.
        loadService.showCallback(ErrorCallback.class);
    }

    private void initView() {
        xRefreshView = (XRefreshView) view.findViewById(R.id.xRefreshView);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setXRefreshViewListener(this);
        GridLayoutManager lm = new GridLayoutManager(getActivity(), 2);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(lm);
        adapter = new LiveListAdapter(getActivity(), liveList);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLiveItemClickListener(this);
        // Shows the content at once, so the empty grid is visible before the first answer arrives.
        loadService.showSuccess();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        liveMgr.setLiveCallback(this);
        liveMgr.getVideoNews(url);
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

    @Override
    public void OnLiveItemClick(int position) {
        // position comes from the adapter, which holds liveList, so it indexes the same rows. The
        // row's id and url are passed to the detail screen.
        LiveData.DataBean data = liveList.get(position);
        startActivity(new Intent(getActivity(), LiveDetailActivity.class)
                .putExtra("id", data.getId())
                .putExtra("url", data.getUrl()));
    }


}
