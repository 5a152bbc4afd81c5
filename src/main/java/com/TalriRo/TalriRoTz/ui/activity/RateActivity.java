/*
 * Exchange-rate screen that fetches a list of RateData from ApiConfig.rate_exchange through OkGo.
 * Each entry is copied into the list behind RateAdapter, with a flag drawable chosen by its
 * position. The top-right button switches the adapter between type 0 and type 1 and shows or hides
 * the amount input row. Typed amounts are parsed and passed to adapter.setResult. A loading
 * fragment appears when the request starts and is dismissed on success or error.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.RateAdapter;
import com.TalriRo.TalriRoTz.bean.RateData;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.TalriRo.TalriRoTz.ui.fragment.OnProcessFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;

public class RateActivity extends TopBarBaseActivity {

    private RateAdapter adapter;

    /**
     * Shared with the adapter by reference and only appended to; it is never cleared, so each
     * getData call adds rows after the existing ones.
     */
    private ArrayList<RateData> list = new ArrayList<>();

    private ListView mListView;

    private EditText etUnit;

    private OnProcessFragment loadingFragment;

    private RelativeLayout rlhs;

    /**
     * Flags are assigned by the row index of the server list. With 21 entries the last one gets
     * country_21; a 22nd entry and later ones get no flag.
     */
    private int[] imgs = {R.drawable.country_1, R.drawable.country_2, R.drawable.country_3, R.drawable.country_4, R.drawable.country_5,
            R.drawable.country_6, R.drawable.country_7, R.drawable.country_8, R.drawable.country_9, R.drawable.country_10, R.drawable
            .country_11, R.drawable.country_12, R.drawable.country_13, R.drawable.country_14, R.drawable.country_15, R.drawable.country_16,
            R.drawable.country_17, R.drawable.country_18, R.drawable.country_19, R.drawable.country_20, R.drawable.country_21};

    /**
     * True while type 0 is shown; the button label names the mode a click switches to.
     */
    private boolean isPriceList = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_rate_exchange;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("汇率换算");
        setTopLeftButton();

        setTopRightButton("兑换", new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting from true, the first click sets the label to "牌价", shows the input row,
                // selects type 1 and flips the flag to false; the next click reverses all of this.
                if (isPriceList) {
                    tvTopRight.setText("牌价");
                    rlhs.setVisibility(View.VISIBLE);
                    adapter.setType(1);
                } else {
                    tvTopRight.setText("兑换");
                    rlhs.setVisibility(View.GONE);
                    adapter.setType(0);
                }

                isPriceList = !isPriceList;
            }
        });

        initData();
    }

    private void initData() {
        rlhs = (RelativeLayout) findViewById(R.id.rl_hlhs);
        mListView = (ListView) findViewById(R.id.mListView);
        etUnit = (EditText) findViewById(R.id.et_unit);
        adapter = new RateAdapter(this, list);
        mListView.setAdapter(adapter);
        // Hidden at start to match isPriceList being true.
        rlhs.setVisibility(View.GONE);

        etUnit.addTextChangedListener(new MyTextWatcher());

        getData();
    }

    private void getData() {


        // tag(this) labels the request with this activity so OkGo can cancel it by that tag.
        OkGo.<ArrayList<RateData>>get(ApiConfig.rate_exchange)
                .tag(this)
                .execute(new JsonCallback<ArrayList<RateData>>() {

                    @Override
                    public void onSuccess(Response<ArrayList<RateData>> response) {
                        super.onSuccess(response);
                        loadingFragment.dismiss();
                        ArrayList<RateData> beanList = response.body();

                        // Each server entry is copied into a new RateData so that the flag image
                        // can be added by index.
                        for (int i = 0; i < beanList.size(); i++) {
                            RateData bean = beanList.get(i);
                            RateData rateData = new RateData();
                            rateData.setCode(bean.getCode());
                            rateData.setMoney(bean.getMoney());
                            rateData.setName(bean.getName());
                            rateData.setRmb(bean.getRmb());
                            // Index i maps to imgs[i], so i = 0 gets country_1, i = 20 gets
                            // country_21 and i = 21 gets 0.
                            rateData.setImg(i < imgs.length ? imgs[i] : 0);
                            list.add(rateData);
                        }

                        // One notify after all rows are added refreshes the list once.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<ArrayList<RateData>> response) {
                        super.onError(response);
                        loadingFragment.dismiss();
                    }

                    @Override
                    public void onStart(Request<ArrayList<RateData>, ? extends Request> request) {
                        super.onStart(request);
                        // onStart runs before onSuccess or onError, so loadingFragment is set by
                        // the time those callbacks dismiss it.
                        loadingFragment = showLoadingFragment();
                    }
                });


    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty field is skipped, so clearing it keeps the last result. Integer.valueOf
            // accepts only an optional sign and decimal digits within int range; any other text
            // throws NumberFormatException, which is not caught here.
            if (editable.length() > 0) {
                String text = editable.toString();
                Integer result = Integer.valueOf(text);
                adapter.setResult(result);
            }
        }
    }
}
