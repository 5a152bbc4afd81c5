/*
 * Shows economic indicators per country: a RecyclerView lists the countries, and a panel above it
 * shows seven indicators, each as a time and a value, for one country. init finds the views, binds
 * CountryAdapter to countryList, asks HomeManager for the country list and registers this activity
 * as its request callback. Results arrive through onLoading, onRequest and onError. onRequest
 * appends the countries, fills the panel from the first one and reveals it. onCountryClick later
 * refills the panel from the tapped row.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.CountryAdapter;
import com.TalriRo.TalriRoTz.bean.CountryData;
import com.TalriRo.TalriRoTz.callback.onRequestCallback;
import com.TalriRo.TalriRoTz.manager.HomeManager;
import com.TalriRo.TalriRoTz.ui.fragment.OnProcessFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 各国经济数据
 */
public class CountryDataActivity extends TopBarBaseActivity implements onRequestCallback, CountryAdapter.OnCountryClickListener {

    private CountryAdapter adapter;
    /**
     * The adapter is constructed with this list, and onCountryClick reads from it using the
     * position the adapter reports, so its order must match the rows shown.
     */
    private ArrayList<CountryData.CountryListData> countryList = new ArrayList<>();
    private LinearLayout llData;
    private OnProcessFragment loadingFragment;
    private String[] indexValue = {"国内生产总值", "消费者物价指数", "生产者物价指数",
            "失业率", "工业生产", "零售销售", "贸易帐"};

    @Override
    protected int getContentView() {
        return R.layout.activity_country_data;
    }


    /**
     * 顶部数据
     */
    private TextView tvGdp, tvGdpTime, tvGdpValue;
    private TextView tvCpi, tvCpiTime, tvCpiValue;
    private TextView tvPpi, tvPpiTime, tvPpiValue;
    private TextView tvUne, tvUneTime, tvUneValue;
    private TextView tvInd, tvIndTime, tvIndValue;
    private TextView tvRet, tvRetTime, tvRetValue;
    private TextView tvTra, tvTraTime, tvTraValue;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("各国经济数据");
        setTopLeftButton();

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.data_list);

        llData = (LinearLayout) findViewById(R.id.ll_data);
        // Hidden until onRequest handles the country list, so the indicator fields are not visible
        // before data arrives.
        llData.setVisibility(View.GONE);

        tvGdp = (TextView) findViewById(R.id.gdp_title);
        tvGdpTime = (TextView) findViewById(R.id.gdp_time);
        tvGdpValue = (TextView) findViewById(R.id.gdp_value);

        tvCpi = (TextView) findViewById(R.id.cpi_title);
        tvCpiTime = (TextView) findViewById(R.id.cpi_time);
        tvCpiValue = (TextView) findViewById(R.id.cpi_value);

        tvPpi = (TextView) findViewById(R.id.ppi_title);
        tvPpiTime = (TextView) findViewById(R.id.ppi_time);
        tvPpiValue = (TextView) findViewById(R.id.ppi_value);

        tvUne = (TextView) findViewById(R.id.une_title);
        tvUneTime = (TextView) findViewById(R.id.une_time);
        tvUneValue = (TextView) findViewById(R.id.une_value);

        tvInd = (TextView) findViewById(R.id.ind_title);
        tvIndTime = (TextView) findViewById(R.id.ind_time);
        tvIndValue = (TextView) findViewById(R.id.ind_value);

        tvRet = (TextView) findViewById(R.id.ret_title);
        tvRetTime = (TextView) findViewById(R.id.ret_time);
        tvRetValue = (TextView) findViewById(R.id.ret_value);

        tvTra = (TextView) findViewById(R.id.tra_title);
        tvTraTime = (TextView) findViewById(R.id.tra_time);
        tvTraValue = (TextView) findViewById(R.id.tra_value);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);

        adapter = new CountryAdapter(this, countryList);
        mRecyclerView.setAdapter(adapter);
        // HomeManager is reached through getInstance; results for this screen come back through
        // the callback set on the next line, told apart by a type constant.
        HomeManager.getInstance().getCountryDataList();
        HomeManager.getInstance().setRequestCallback(this);

        adapter.setOnCountryClickListener(this);


    }

    @Override public void onLoading() {
        // Kept so onRequest and onError can dismiss it; both expect onLoading to have run first.
        loadingFragment = showLoadingFragment();
    }

    @SuppressWarnings("unchecked")
    @Override public void onRequest(Object result, int type) {
        // Only the country-list type is handled; any other type that reaches this callback is
        // ignored.
        switch (type) {
            case HomeManager.TYPE_COUNTRYLIST: {
                if (loadingFragment.isAdded()) {
                    loadingFragment.dismiss();
                }
                List<CountryData.CountryListData> list = (List<CountryData.CountryListData>) result;
                // Results are appended to what is already there, so a second delivery of the list
                // would show each country twice.
                countryList.addAll(list);
                adapter.notifyDataSetChanged();
                // With data, the first country fills the panel by default; an empty result leaves
                // the fields unset, yet the panel is still made visible below.
                if (!list.isEmpty()){
                    CountryData.CountryListData ccl = list.get(0);
                    tvGdpTime.setText(ccl.getGdp_time());
                    tvGdpValue.setText(ccl.getGdp_val());

                    tvCpiTime.setText(ccl.getCpi_time());
                    tvCpiValue.setText(ccl.getCpi_val());

                    tvPpiTime.setText(ccl.getPpi_time());
                    tvPpiValue.setText(ccl.getPpi_val());


                    tvUneTime.setText(ccl.getUne_time());
                    tvUneValue.setText(ccl.getUne_val());

                    tvIndTime.setText(ccl.getInd_time());
                    tvIndValue.setText(ccl.getInd_val());

                    tvRetTime.setText(ccl.getRet_time());
                    tvRetValue.setText(ccl.getRet_val());

                    tvTraTime.setText(ccl.getTra_time());
                    tvTraValue.setText(ccl.getTra_val());

                }
                llData.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    @Override public void onError(String msg) {
        // On error only the loading fragment is closed; the panel stays hidden and no message is
        // shown.
        if (loadingFragment.isAdded()) {
            loadingFragment.dismiss();
        }
    }

    @Override public void onCountryClick(int position) {
        // The position comes from CountryAdapter; the seven time/value pairs are overwritten in
        // the same order as in onRequest.
        CountryData.CountryListData ccl = countryList.get(position);
        tvGdpTime.setText(ccl.getGdp_time());
        tvGdpValue.setText(ccl.getGdp_val());

        tvCpiTime.setText(ccl.getCpi_time());
        tvCpiValue.setText(ccl.getCpi_val());

        tvPpiTime.setText(ccl.getPpi_time());
        tvPpiValue.setText(ccl.getPpi_val());


        tvUneTime.setText(ccl.getUne_time());
        tvUneValue.setText(ccl.getUne_val());

        tvIndTime.setText(ccl.getInd_time());
        tvIndValue.setText(ccl.getInd_val());

        tvRetTime.setText(ccl.getRet_time());
        tvRetValue.setText(ccl.getRet_val());

        tvTraTime.setText(ccl.getTra_time());
        tvTraValue.setText(ccl.getTra_val());
    }
}
