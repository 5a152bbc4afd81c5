/*
 * Shows a pull-to-refresh news list loaded from the URL passed to newInstance. The first GET runs
 * when the page first becomes visible, not when its view is created. Pull-to-refresh and load-more
 * repeat the same GET, and each successful reply is added to arrayList, which the adapter reads
 * directly. A reply that answers a pull-to-refresh replaces the list instead of extending it.
 * Tapping a row saves a record of the item to the local database and opens it in WebViewActivity.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.NewsAdapter;
import com.TalriRo.TalriRoTz.bean.GlobalBean;
import com.TalriRo.TalriRoTz.bean.InFormationBean;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.TalriRo.TalriRoTz.db.InForDbManager;
import com.TalriRo.TalriRoTz.ui.activity.WebViewActivity;
import com.TalriRo.TalriRoTz.utils.ToastUtil;
import com.andview.refreshview.XRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class ChannelFragment extends BaseFragment implements XRefreshView.XRefreshViewListener {
    private View view;
    private XRefreshView xRefreshView;
    private RecyclerView mRecyclerView;
    /**
     * NewsAdapter is built on this same list, so it must only be changed in place (clear, addAll)
     * and never reassigned, or the adapter would keep showing the old list.
     */
    private List<GlobalBean.DataBean> arrayList = new ArrayList<>();
    private NewsAdapter adapter;
    private boolean isLoadMore;
    private boolean isReferesh;
    /**
     * Set in each request's onStart and dismissed in onSuccess or onError; the isAdded checks skip
     * dismissing a dialog that is not attached.
     */
    private OnProcessFragment loadingFragment;


    /**
     * The URL is kept in the fragment arguments under "url", so it survives the system recreating
     * the fragment; getData reads it back from there.
     */
    public static ChannelFragment newInstance(String url) {

        ChannelFragment fragment = new ChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_channel, null);
        initListView();
        return view;
    }

    /**
     * Deferring the fetch to the first-visible hook keeps pages that are not on screen from
     * loading before they are shown.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        getData();
    }

    private void getData() {
        String url = getArguments().getString("url");
        // tag(this) marks the request with this fragment, so OkGo can find or cancel its requests
        // by that tag.
        OkGo.<GlobalBean>get(url)
                .tag(this)
                .execute(new JsonCallback<GlobalBean>() {

                    @Override
                    public void onSuccess(Response<GlobalBean> response) {
                        super.onSuccess(response);
                        if (loadingFragment.isAdded()) {
                            loadingFragment.dismiss();
                        }
                        // The refresh header is ended as a success for any HTTP reply, even a
                        // non-200 code.
                        xRefreshView.stopRefresh(true);
                        // On a non-200 code the message is shown as a toast and the list is left
                        // unchanged; isReferesh stays true, so the next successful reply still
                        // clears first.
                        if (response.code() == 200) {
                            // isReferesh is set by onRefresh, so only the reply to a pull-to-refresh
                            // clears the list before adding.
                            if (isReferesh) {
                                arrayList.clear();
                                isReferesh = false;
                            }
                            GlobalBean globalBean = response.body();
                            List<GlobalBean.DataBean> dataList = globalBean.getData();
                            // Example: with 15 rows shown, a load-more reply of 15 gives 30 rows,
                            // while a refresh reply of 15 leaves exactly 15.
                            arrayList.addAll(dataList);
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            ToastUtil.showToast(response.message());
                        }

                    }

                    @Override
                    public void onStart(Request<GlobalBean, ? extends Request> request) {
                        super.onStart(request);
                        loadingFragment = showLoadingFragment();
                    }

                    @Override
                    public void onError(Response<GlobalBean> response) {
                        super.onError(response);
                        if (loadingFragment.isAdded()) {
                            loadingFragment.dismiss();
                        }
                        // A failed request ends the refresh as failed and leaves both the list and
                        // isReferesh untouched.
                        xRefreshView.stopRefresh(false);
                    }
                });

    }

    private void initListView() {
        xRefreshView = view.findViewById(R.id.xRefreshView);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setXRefreshViewListener(this);
        mRecyclerView = view.findViewById(R.id.mRecycler);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new NewsAdapter(getActivity(), arrayList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The position indexes arrayList directly because the adapter's rows are this same
                // list.
                GlobalBean.DataBean data = arrayList.get(position);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("img", data.getThumb());
                intent.putExtra("url", data.getUrl());
                intent.putExtra("title", data.getTitle());
                InFormationBean infoBean = new InFormationBean();
                infoBean.setImg(data.getThumb());
                infoBean.setTitle(data.getTitle());
                infoBean.setTime(data.getAddtime());
                infoBean.setId(data.getId());
                infoBean.setUrl(data.getUrl());
                // Only the first tag is stored; an empty tag list leaves the tag unset.
                if (!data.getTags().isEmpty())
                    infoBean.setTag(data.getTags().get(0));
                // The record is saved before the activity starts and is also passed as the "Info"
                // extra, so InFormationBean must be Serializable or Parcelable.
                InForDbManager.getInstance().saveInfo(infoBean);
                intent.putExtra("Info", infoBean);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onRefresh() {
        // The flag must be set before getData so that the reply's onSuccess sees it and clears the
        // old rows.
        isReferesh = true;
        getData();
    }

    @Override
    public void onRefresh(boolean isPullDown) {

    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // Load-more sends the same GET as the first load, and its reply is appended after the
        // existing rows.
        isLoadMore = true;
        getData();

    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }
}
