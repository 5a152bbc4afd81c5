/*
 * Builds the home screen: a scrollable row of five fixed tab titles over a ViewPager. The first
 * page is a RecommendFragment. Each later page is a LiveListFragment whose "url" argument is the
 * ApiConfig address for that tab. Pages and titles go to FragmentViewPagerAdapter through the
 * child fragment manager, and setupWithViewPager links the tabs to the pages.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.FragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends Fragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> newsChannelList = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private String[] tabStrs = new String[]{"推荐", "汇市解码", "财经观察", "投资学堂", "特别节目"};
    /**
     * This array has one entry fewer than tabStrs because tab 0 takes no URL; tab i uses urls[i -
     * 1], so tab 2 gets urls[1].
     */
    private String[] urls = new String[]{ApiConfig.hsjm, ApiConfig.cjgc, ApiConfig.tzxt, ApiConfig.tbjm};
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live, null);
        initView();
        return view;
    }

    private void initView() {
        TextView textView = view.findViewById(R.id.base_title);
        textView.setText("首页");
        mViewPager = view.findViewById(R.id.mViewPager);
        mTabLayout = view.findViewById(R.id.tabs);
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // tabs does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // A recreated view starts its tabs and pages afresh.
        titles.clear();
        newsChannelList.clear();
        for (int i = 0; i < tabStrs.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabStrs[i]));
            titles.add(tabStrs[i]);
            if (i == 0) {
                RecommendFragment recommendFragment = new RecommendFragment();
                newsChannelList.add(recommendFragment);
            } else {
                LiveListFragment listFragment = new LiveListFragment();
                Bundle bundle = new Bundle();
                // The index is shifted by one because page 0 is the recommend page and has no URL.
                bundle.putString("url", urls[i - 1]);
                listFragment.setArguments(bundle);
                newsChannelList.add(listFragment);
            }

        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), newsChannelList, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);


    }


}
