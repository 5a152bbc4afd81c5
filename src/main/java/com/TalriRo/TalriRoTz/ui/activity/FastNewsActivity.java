/*
 * Shows a live news-flash timeline fetched from one endpoint. init sets up the pull-to-refresh
 * wrapper and the RecyclerView with TimeLineAdapter over list, then calls getList. A pull-down
 * calls onRefresh, which fetches again. Each successful response replaces the whole list, and both
 * success and error stop the refresh animation. Loading more by pulling up is turned off.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.TimeLineAdapter;
import com.TalriRo.TalriRoTz.bean.FastNewsData;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.andview.refreshview.XRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class FastNewsActivity extends TopBarBaseActivity implements XRefreshView.XRefreshViewListener {

    private XRefreshView xRefreshView;
    private RecyclerView recycler;
    private TimeLineAdapter adapter;
    /**
     * Passed to TimeLineAdapter; getList refills this same instance in place rather than assigning
     * a new list.
     */
    private List<FastNewsData> list = new ArrayList<>();
    private int time = 1;
    private boolean isRefresh;

    @Override
    protected int getContentView() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("实时快讯");
        setTopLeftButton();
        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        recycler = (RecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        xRefreshView.setAutoRefresh(true);
        recycler.setLayoutManager(lm);
        adapter = new TimeLineAdapter(this, list);
        recycler.setAdapter(adapter);

        // Only pull-down refresh is enabled, and onLoadMore has no body.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setXRefreshViewListener(this);
        getList();


    }

    private void getList() {
        OkGo.<ArrayList<FastNewsData>>get(ApiConfig.fastNews)
                .tag(this)
                .execute(new JsonCallback<ArrayList<FastNewsData>>() {
                    @Override
                    public void onSuccess(Response<ArrayList<FastNewsData>> response) {
                        super.onSuccess(response);
                        xRefreshView.stopRefresh();
                        ArrayList<FastNewsData> body = response.body();
                        // Clearing before adding makes each response replace the timeline; an
                        // empty body leaves it empty.
                        list.clear();
                        list.addAll(body);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<ArrayList<FastNewsData>> response) {
                        super.onError(response);
                        // On error the previous items stay in place; only the refresh indicator is
                        // stopped.
                        xRefreshView.stopRefresh();
                    }
                });
    }

    @Override public void onRefresh(boolean isPullDown) {

    }

    @Override public void onLoadMore(boolean isSilence) {

    }

    @Override public void onRelease(float direction) {

    }

    @Override public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    /**
     * This no-argument onRefresh is the one that reloads; the boolean overload and the other
     * listener callbacks above have no body.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        getList();
    }
}
