/*
 * Fetches a list of calendar entries from the url passed to newInstance and shows them in a
 * vertical RecyclerView, or shows a notice text when the list is empty. The view is built in
 * onCreateView, but the request is held back until onFirstUserVisible, so the data is fetched only
 * once the page is first shown. A loading fragment is shown when the request starts and dismissed
 * on success or error. Tapping a row opens a web view screen with that entry's url and name.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.content.Intent;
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
import com.TalriRo.TalriRoTz.adapter.DataAdapter;
import com.TalriRo.TalriRoTz.bean.CalendarData;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.TalriRo.TalriRoTz.ui.activity.CommonWebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class CalendarDetailFragment extends BaseFragment {


    private View view;
    private RecyclerView mRecyclerView;
    /**
     * The same list instance is handed to DataAdapter, so the click handler can index it with the
     * adapter's row position.
     */
    private List<CalendarData.DataBean> dataList = new ArrayList<>();
    private DataAdapter dataAdapter;
    private OnProcessFragment loadingFragment;
    private TextView tvNotice;


    public static CalendarDetailFragment newInstance(String url) {
        CalendarDetailFragment fragment = new CalendarDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_calendar_recycler, null);
        initView();
        return view;
    }


    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

        getData();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        tvNotice = (TextView) view.findViewById(R.id.tv_notice);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        dataAdapter = new DataAdapter(getActivity(), dataList);
        mRecyclerView.setAdapter(dataAdapter);


        dataAdapter.setOnDateClickListener(new DataAdapter.OnDateClickListener() {
            @Override
            public void onclick(int pos) {
                CalendarData.DataBean data = dataList.get(pos);
                startActivity(new Intent(getActivity(), CommonWebViewActivity.class).putExtra("url", data.getUrl()).putExtra("title", data.getName()));
            }
        });
    }

    private void getData() {
        String url = getArguments().getString("url");
        // Tagging with this fragment lets OkGo cancel this request by tag.
        OkGo.<CalendarData>get(url)
                .tag(this)
                .execute(new JsonCallback<CalendarData>() {

                    @Override
                    public void onStart(Request<CalendarData, ? extends Request> request) {
                        super.onStart(request);
                        // onSuccess and onError both dismiss this loader, so they depend on
                        // onStart having run first.
                        loadingFragment = showLoadingFragment();
                    }

                    @Override
                    public void onSuccess(Response<CalendarData> response) {
                        super.onSuccess(response);
                        loadingFragment.dismiss();
                        // Cleared first so a repeated load replaces the rows; on an empty result
                        // the recycler is hidden instead of the adapter being notified.
                        dataList.clear();
                        List<CalendarData.DataBean> data = response.body().getData();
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
                    public void onError(Response<CalendarData> response) {
                        super.onError(response);
                        // On failure only the loader is dismissed; the list and the notice keep
                        // their previous visibility.
                        loadingFragment.dismiss();

                    }
                });
    }
}
