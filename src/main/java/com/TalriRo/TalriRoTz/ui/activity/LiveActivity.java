/*
 * Builds a video screen with five scrollable tabs, each backed by a fragment in a ViewPager. The
 * first tab shows a RecommendFragment. Each later tab shows a LiveListFragment that receives its
 * list address as the "url" argument. Tab titles and fragments are collected in matching order and
 * handed to one pager adapter, which the tab bar is then linked to.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.FragmentViewPagerAdapter;
import com.TalriRo.TalriRoTz.ui.fragment.LiveListFragment;
import com.TalriRo.TalriRoTz.ui.fragment.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends TopBarBaseActivity {

    private ViewPager mViewPager;

    private TabLayout mTabLayout;

    private List<Fragment> newsChannelList = new ArrayList<>();

    private ArrayList<String> titles = new ArrayList<String>();

    private String[] tabStrs = new String[]{"推荐", "汇市解码", "财经观察", "投资学堂", "特别节目"};

    /**
     * Holds one entry fewer than tabStrs: tab i (from 1) reads urls[i-1], so tab 1 "汇市解码" gets
     * ApiConfig.hsjm; adding a tab needs an entry in both arrays.
     */
    private String[] urls = new String[]{ApiConfig.hsjm, ApiConfig.cjgc, ApiConfig.tzxt, ApiConfig.tbjm};

    @Override
    protected int getContentView() {
        return R.layout.activity_live;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("在线视频列表");
        setTopLeftButton();

        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);

        // Keeps up to three pages on each side of the current one alive; from page 0 that retains
        // pages 0 to 3, so their fragments are not rebuilt when swiping back.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        for (int i = 0; i < tabStrs.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabStrs[i]));
            titles.add(tabStrs[i]);
            if (i== 0) {
                RecommendFragment rft = new RecommendFragment();
                newsChannelList.add(rft);
            } else {
                LiveListFragment listFragment = new LiveListFragment();
                Bundle bundle = new Bundle();
                // Each list fragment gets its address through its arguments bundle under the key
                // "url".
                bundle.putString("url", urls[i-1]);
                listFragment.setArguments(bundle);
                newsChannelList.add(listFragment);
            }

        }

        // newsChannelList and titles are filled in the same loop, so fragment i and title i always
        // belong to the same tab.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), newsChannelList, titles);
        mViewPager.setAdapter(adapter);
        // Linking to the pager rebuilds the tab bar from the adapter's page titles, replacing the
        // tabs added in the loop.
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
