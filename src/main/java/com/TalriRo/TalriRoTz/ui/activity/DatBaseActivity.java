/*
 * Builds a tabbed data-centre screen from a server response. getData fetches a DataCenterBean with
 * OkGo, tagged with this activity, and on success turns each item of the first data group into a
 * tab and a DataCenterFragment page. A loading fragment is shown when the request starts and
 * dismissed on success or error. The pages collected in newsDataList are handed with their names
 * to FragmentViewPagerAdapter, after which the TabLayout is linked to the ViewPager.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.FragmentViewPagerAdapter;
import com.TalriRo.TalriRoTz.bean.DataCenterBean;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.TalriRo.TalriRoTz.ui.fragment.DataCenterFragment;
import com.TalriRo.TalriRoTz.ui.fragment.OnProcessFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class DatBaseActivity extends TopBarBaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Pages in tab order; each index matches the name at the same index in the titles list built
     * in onSuccess.
     */
    private ArrayList<Fragment> newsDataList = new ArrayList<>();
    private OnProcessFragment loadingFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_dat_base;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("数据中心");
        setTopLeftButton();
        getData();

        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);

        // Scrollable mode lets many tabs be reached by scrolling rather than squeezing them into
        // the screen width.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);// 设置tab模式，当前为可滚动模式

    }

    private void getData() {
        OkGo.<DataCenterBean>get(ApiConfig.dataCenter)
                .tag(this)
                .execute(new JsonCallback<DataCenterBean>() {
                    @Override
                    public void onStart(Request<DataCenterBean, ? extends Request> request) {
                        super.onStart(request);
                        // Stored so onSuccess and onError can dismiss this same fragment.
                        loadingFragment = showLoadingFragment();
                    }

                    @Override
                    public void onSuccess(Response<DataCenterBean> response) {
                        super.onSuccess(response);
                        loadingFragment.dismiss();
                        DataCenterBean body = response.body();
                        List<DataCenterBean.DataBean> dataList = body.getData();
                        ArrayList<String> titles = new ArrayList<>();
                        // Only the first data group is used; its items become the tabs. An empty
                        // data list gives no tabs.
                        if (dataList.isEmpty()) {
                            return;
                        }
                        DataCenterBean.DataBean item = dataList.get(0);
                        List<DataCenterBean.DataBean.ItemsBeanX> listItems = item.getItems();
                        for (int i = 0; i < listItems.size(); i++) {
                            DataCenterBean.DataBean.ItemsBeanX db = listItems.get(i);
                            String tabName = db.getName();
                            // setupWithViewPager below clears these tabs and recreates them from
                            // the pager adapter, which is why the same names are also passed to it
                            // through titles.
                            mTabLayout.addTab(mTabLayout.newTab().setText(tabName));
                            // listItems.get(i) is the same item as db, so each page receives the
                            // item its tab is named after.
                            Fragment fragment = DataCenterFragment.newInstance(listItems.get(i));
                            newsDataList.add(fragment);
                            titles.add(tabName);
                        }

                        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), newsDataList, titles);
                        mViewPager.setAdapter(adapter);
                        mTabLayout.setupWithViewPager(mViewPager);

                    }

                    @Override
                    public void onError(Response<DataCenterBean> response) {
                        super.onError(response);
                        // On error no tabs or pages are created; only the loading fragment is
                        // closed.
                        loadingFragment.dismiss();
                    }
                });
    }
}
