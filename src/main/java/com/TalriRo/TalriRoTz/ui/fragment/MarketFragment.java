/*
 * Shows market quotes for eight categories picked by tabs, and each tab posts to its own ApiConfig
 * URL. The response fills two lists in the same row order. The left column holds only each item's
 * name, and the right column holds the full items inside a horizontal scroll that is paired with
 * the title row. Each new request cancels the one before it and replaces the loading dialog, so
 * only the last tab's answer fills the rows. A tap on a right-hand row opens a web chart for that
 * item's code, after switchCode maps the codes listed in loadCode to one fixed code.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.MyLeftAdapter;
import com.TalriRo.TalriRoTz.adapter.MyRightAdapter;
import com.TalriRo.TalriRoTz.bean.MarketData;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.TalriRo.TalriRoTz.ui.activity.CommonWebViewActivity;
import com.TalriRo.TalriRoTz.utils.UtilTools;
import com.TalriRo.TalriRoTz.view.MyListView;
import com.TalriRo.TalriRoTz.view.SyncHorizontalScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;

public class MarketFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, AdapterView.OnItemClickListener {

    private View view;
    private TabLayout mTabLayout;
    private LinearLayout leftContainerView;
    private LinearLayout rightContainerView;
    private MyListView leftListView;
    private MyListView rightListView;
    private SyncHorizontalScrollView titleHorsv;
    private SyncHorizontalScrollView contentHorsv;
    private MyLeftAdapter leftAdapter;
    private MyRightAdapter rightAdapter;
    private String[] titles = {"外汇", "国际金", "WTI原油", "布伦特原油", "全球指数", "上海期货", "纽约期货", "伦敦金属"};
    private ArrayList<MarketData> leftList = new ArrayList<>();
    private ArrayList<MarketData> rightList = new ArrayList<>();
    private OnProcessFragment loadingFragment;
    private RecyclerView mRecycler;
    private ViewPager mViewPager;
    private ArrayList<String> codeList;

    /**
     * Needs no arguments, because the category to load comes from the tabs.
     */
    public static Fragment newInstance() {
        return new MarketFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_market, container, false);
        initTab();
        initContainerView();
        return view;
    }

    // 加载该fragment的数据
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // This request replaces the one of initContainerView for the same first tab.
        getData(ApiConfig.waihui);
    }

    private void initContainerView() {
        leftContainerView = (LinearLayout) view.findViewById(R.id.left_container);
        leftListView = (MyListView) view.findViewById(R.id.left_container_listview);
        rightContainerView = (LinearLayout) view.findViewById(R.id.right_container);
        rightListView = (MyListView) view.findViewById(R.id.right_container_listview);
        titleHorsv = (SyncHorizontalScrollView) view.findViewById(R.id.title_horsv);
        contentHorsv = (SyncHorizontalScrollView) view.findViewById(R.id.content_horsv);
        // Each scroll view is given the other, which links the title row and the content rows in
        // both directions.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);
        leftContainerView.setBackgroundColor(Color.WHITE);

        // 左侧ListView
        getData(ApiConfig.waihui);
        // The request above starts before the adapters exist. Its onSuccess uses leftAdapter and
        // rightAdapter, which are assigned further down in this method.
        leftAdapter = new MyLeftAdapter(getActivity(), leftList);
        // codeList has to be filled before any row tap, because switchCode reads it.
        loadCode();
        leftListView.setAdapter(leftAdapter);

        // 右侧
        rightContainerView.setBackgroundColor(Color.GRAY);
        rightAdapter = new MyRightAdapter(getActivity(), rightList);
        rightListView.setAdapter(rightAdapter);
        // Only the right list reacts to taps. Its rows are the full MarketData items, and
        // onItemClick reads the code from them.
        rightListView.setOnItemClickListener(this);

        TextView tvTitle = (TextView) view.findViewById(R.id.text_title);
        tvTitle.setText("行情");
    }

    /*
     *  请求数据
     */
    private void getData(String url) {
        // Tagged with this fragment, so a request of an earlier tab that is still running is
        // cancelled here and only the last tab's answer fills the rows.
        OkGo.getInstance().cancelTag(this);
        OkGo.<ArrayList<MarketData>>post(url).tag(this).execute(new JsonCallback<ArrayList<MarketData>>() {
            @Override
            public void onStart(Request<ArrayList<MarketData>, ? extends Request> request) {
                super.onStart(request);
                // The dialog of a cancelled request gives way to this one.
                if (loadingFragment != null && loadingFragment.isAdded()) {
                    loadingFragment.dismiss();
                }
                loadingFragment = showLoadingFragment();
            }

            @Override
            public void onSuccess(Response<ArrayList<MarketData>> response) {
                super.onSuccess(response);
                if (loadingFragment.isAdded()) {
                    loadingFragment.dismiss();
                }
                // Both lists are emptied first, so the new tab's rows replace the old ones instead
                // of being added to them.
                leftList.clear();
                rightList.clear();
                ArrayList<MarketData> list = response.body();
                // The left column gets new objects with only the name copied, while the right
                // column keeps the full items. Both keep the response order, so row i on each side
                // is the same item. For an answer [A, B], leftList holds two name-only items and
                // rightList holds A and B.
                for (MarketData md : list) {
                    MarketData data = new MarketData();
                    data.setName(md.getName());
                    leftList.add(data);
                }
                rightList.addAll(list);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                // The heights are recomputed after the adapters are notified, so they are measured
                // on the new rows.
                UtilTools.setListViewHeightBasedOnChildren(rightListView);
                UtilTools.setListViewHeightBasedOnChildren(leftListView);
            }

            @Override
            public void onError(Response<ArrayList<MarketData>> response) {
                super.onError(response);
                // A failed request only hides the dialog, and the rows of the previous answer stay
                // on screen.
                if (loadingFragment.isAdded()) {
                    loadingFragment.dismiss();
                }
            }
        });
    }

    /**
     * 初始化TabLayout
     */
    private void initTab() {
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tabs are added in titles order, and onTabSelected maps positions 0 to 7 to URLs in that
        // same order, so a new title needs a matching case. The listener is attached only after
        // all tabs exist, so the first tab being selected while tabs are added sends no request.
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }
        // 设置监听器，重写3个方法
        mTabLayout.addOnTabSelectedListener(this);
    }


    /**
     * 选中该Tab后调用的方法等同 OnTabSelectedListener
     */

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each case reloads both columns through getData. A position without a case sends nothing.
        switch (tab.getPosition()) {
            case 0:// 外汇
                getData(ApiConfig.waihui);
                break;
            case 1://国际金
                getData(ApiConfig.guojijin);
                break;
            case 2://WTI原油
                getData(ApiConfig.wtiyy);
                break;
            case 3://布伦特原油
                getData(ApiConfig.bltyy);
                break;
            case 4://全球指数
                getData(ApiConfig.qqzs);
                break;
            case 5://上海期货
                getData(ApiConfig.shqh);
                break;
            case 6://纽约期货
                getData(ApiConfig.nyqh);
                break;
            case 7://伦敦金属
                getData(ApiConfig.ldjs);
                break;
        }
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Tapping the tab that is already selected does nothing, so it does not reload the rows.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * 行情item点击
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the right list's adapter, so it is a full MarketData that carries
        // its code.
        MarketData marketData = (MarketData) adapterView.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("title", marketData.getName());
        // The code, replaced or not, goes into the code parameter of the chart URL opened in the
        // web screen.
        String code = switchCode(marketData.getCode());
        intent.putExtra("url", "http://appapi.kxt.com/Quotes/newchart2"+"?"+"code="+code+"&system=android&version=5.3.2");
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    // 编写数组，存储需要过滤的code值
    private void loadCode() {
        // The list is rebuilt on each call. "USDRUB" appears twice, which does not change
        // switchCode's result because the scan stops at the first match.
        codeList = new ArrayList<>();
        codeList.add("USD");
        codeList.add("USDRUB");
        codeList.add("USDRUB");
        codeList.add("CNYHKD");
        codeList.add("EURCNY");
        codeList.add("GBPCNY");
        codeList.add("CNYJPY");
        codeList.add("AUDCNY");
        codeList.add("CADCNY");
        codeList.add("XAP");
        codeList.add("GT");
        codeList.add("TWGD");
        codeList.add("AUXX02");
        codeList.add("AUXX04");
        codeList.add("AUXX06");
        codeList.add("AUXX08");
        codeList.add("AUXX10");
        codeList.add("AUXX12");
        codeList.add("AGXX01");
        codeList.add("AGXX02");
        codeList.add("AGXX03");
        codeList.add("AGXX04");
        codeList.add("AGXX05");
        codeList.add("AGXX06");
        codeList.add("AGXX07");
        codeList.add("AGXX08");
        codeList.add("AGXX09");
        codeList.add("AGXX10");
        codeList.add("AGXX11");
        codeList.add("AGXX12");
        codeList.add("CUXX01");
        codeList.add("CUXX02");
        codeList.add("CUXX03");
        codeList.add("CUXX04");
        codeList.add("CUXX05");
        codeList.add("CUXX06");
        codeList.add("CUXX07");
        codeList.add("CUXX08");
        codeList.add("CUXX09");
        codeList.add("CUXX10");
        codeList.add("CUXX11");
        codeList.add("CUXX12");
        codeList.add("CFNC");
        codeList.add("CFNZ");
        codeList.add("CCNC");
        codeList.add("CCNU");
        codeList.add("CCNZ");
        codeList.add("CTNC");
        codeList.add("CTNH");
        codeList.add("CTNZ");
        codeList.add("OJNC");
        codeList.add("OJNF");
        codeList.add("OJNH");
        codeList.add("OJNK");
        codeList.add("OJNN");
        codeList.add("OJNU");
        codeList.add("SBNC");
        codeList.add("SBNK");
        codeList.add("SBNH");
        codeList.add("SBNN");
        codeList.add("SBNV");
        codeList.add("GLNH");
        codeList.add("GLNQ");
        codeList.add("GLNU");
        codeList.add("GLNV");
        codeList.add("GLNX");
        codeList.add("SLNG");
        codeList.add("SLNJ");
        codeList.add("SLNM");
        codeList.add("SLNQ");
        codeList.add("SLNV");
        codeList.add("SLNX");
        codeList.add("LMAC");

    }

    // 列表中的code统一替换为NZDUSD
    private String switchCode(String code) {
        // A linear scan with equals. A match replaces the code, and anything else passes through
        // unchanged. For example, GT becomes NZDUSD, while an unlisted code such as EURUSD comes
        // back as is. A null code matches nothing and comes back null.
        for (int i = 0; i < codeList.size(); i++) {
            String result = codeList.get(i);
            if (result.equals(code)) {
                code = "NZDUSD";
                break;
            }
        }
        return code;
    }
}
