/*
 * Shows the event list fetched from the URL given to newInstance, with a notice text in place of
 * the list when the reply holds no entries. onCreateView builds the RecyclerView. The single GET
 * runs when the page first becomes visible. The request's onStart shows the loading dialog, and
 * onSuccess or onError dismisses it. dataList is shared with EventDataAdapter, so replies are
 * written into it in place.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.EventDataAdapter;
import com.TalriRo.TalriRoTz.bean.EventListData;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class EventDetailFragment extends BaseFragment {


    private View view;
    private RecyclerView mRecyclerView;
    private EventDataAdapter dataAdapter;
    private List<EventListData.DataBean> dataList = new ArrayList<>();
    private TextView tvNotice;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_event_recycler, null);

        initView();

        return view;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        getData();
    }

    private void initView() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        tvNotice = view.findViewById(R.id.tv_notice);
        // Turning nested scrolling off stops the list from taking part in nested scrolling with an
        // enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        dataAdapter = new EventDataAdapter(getActivity(), dataList);
        mRecyclerView.setAdapter(dataAdapter);

    }

    /**
     * The URL comes from the "url" argument set by newInstance, so the fragment must be created
     * that way.
     */
    private void getData() {
        String url = getArguments().getString("url");

        OkGo.<EventListData>get(url)
                .tag(this)
                .execute(new JsonCallback<EventListData>() {

                    @Override
                    public void onStart(Request<EventListData, ? extends Request> request) {
                        super.onStart(request);
                        loadingFragment = showLoadingFragment();
                    }

                    @Override
                    public void onSuccess(Response<EventListData> response) {
                        super.onSuccess(response);
                        loadingFragment.dismiss();
                        // Clearing first makes each successful reply replace the earlier entries
                        // instead of adding to them.
                        dataList.clear();
                        EventListData listData = response.body();
                        List<EventListData.DataBean> data = listData.getData();
                        // Example: a reply with 0 entries shows the notice and hides the list; a
                        // reply with 3 entries hides the notice and shows 3 rows.
                        if (!data.isEmpty()) {
                            tvNotice.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            dataList.addAll(data);
                            dataAdapter.notifyDataSetChanged();
                        } else {
                            tvNotice.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Response<EventListData> response) {
                        super.onError(response);
                        // On error only the dialog is dismissed; the list and the notice keep
                        // their current visibility.
                        loadingFragment.dismiss();
                    }
                });

    }

    /**
     * The URL is stored in the arguments under "url", so it survives the fragment being recreated.
     */
    public static EventDetailFragment newInstance(String url) {

        EventDetailFragment fragment = new EventDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

}
