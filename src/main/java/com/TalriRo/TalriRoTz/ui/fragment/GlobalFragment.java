/*
 * Builds the headline screen: a scrollable tab row over a ViewPager of news channels, one page per
 * entry of the global_information string array. Page 0 is an AllNewsFragment and every later page
 * is a ChannelFragment. Each page is given the URL at the same index of urls. The pages and titles
 * go to FragmentViewPagerAdapter through the child fragment manager, and selecting a tab moves the
 * pager to that page.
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

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.FragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GlobalFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    private View view;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> newsChannelList = new ArrayList<>();
    /**
     * The nine URLs differ only in the tagid query value, and each one feeds the tab at the same
     * index.
     */
    private String url = "http://appapi.kxt.com/data/jianwen2?system=android&version=5.3.2&idfv=CB8DA917-210E-45C0-8CB1-D2049A6B11A2&markid=%d&num=15&tagid=0";
    private String url2 = "http://appapi.kxt.com/data/jianwen2?system=android&version=5.3.2&idfv=CB8DA917-210E-45C0-8CB1-D2049A6B11A2&markid=%d&num=15&tagid=5";
    private String url3 = "http://appapi.kxt.com/data/jianwen2?system=android&version=5.3.2&idfv=CB8DA917-210E-45C0-8CB1-D2049A6B11A2&markid=%d&num=15&tagid=2";
    private String url4 = "http://appapi.kxt.com/data/jianwen2?system=android&version=5.3.2&idfv=CB8DA917-210E-45C0-8CB1-D2049A6B11A2&markid=%d&num=15&tagid=4";
    private String url5 = "http://appapi.kxt.com/data/jianwen2?system=android&version=5.3.2&idfv=CB8DA917-210E-45C0-8CB1-D2049A6B11A2&markid=%d&num=15&tagid=7";
    private String url6 = "http://appapi.kxt.com/data/jianwen2?system=android&version=5.3.2&idfv=CB8DA917-210E-45C0-8CB1-D2049A6B11A2&markid=%d&num=15&tagid=19";
    private String url7 = "http://appapi.kxt.com/data/jianwen2?system=android&version=5.3.2&idfv=CB8DA917-210E-45C0-8CB1-D2049A6B11A2&markid=%d&num=15&tagid=21";
    private String url8 = "http://appapi.kxt.com/data/jianwen2?system=android&version=5.3.2&idfv=CB8DA917-210E-45C0-8CB1-D2049A6B11A2&markid=%d&num=15&tagid=11";
    private String url9 = "http://appapi.kxt.com/data/jianwen2?system=android&version=5.3.2&idfv=CB8DA917-210E-45C0-8CB1-D2049A6B11A2&markid=%d&num=15&tagid=16";
    /**
     * urls[i] is read for each string-array entry i, so this array needs at least as many entries
     * as global_information; otherwise indexing throws ArrayIndexOutOfBoundsException.
     */
    private String[] urls = {url, url2, url3, url4, url5, url6, url7, url8, url9};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_global, null);

        initView();

        return view;
    }

    private void initView() {
        TextView textView = view.findViewById(R.id.base_title);
        textView.setText("要闻");

        initTabViewPager();
    }

    private void initTabViewPager() {
        mViewPager = view.findViewById(R.id.mViewPager);
        mTabLayout = view.findViewById(R.id.tabs);
        // Scrollable mode lets the tab row slide sideways when the titles do not fit the width.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        String[] strs = getResources().getStringArray(R.array.global_information);
        ArrayList<String> titles = new ArrayList<>();
        // A recreated view starts its pages afresh.
        newsChannelList.clear();
        for (int i = 0; i < strs.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(strs[i]));
            titles.add(strs[i]);
            // Example: i = 0 gives an AllNewsFragment with urls[0], and i = 3 gives a
            // ChannelFragment with urls[3].
            if (i > 0) {

                Fragment fragment = ChannelFragment.newInstance(urls[i]);
                newsChannelList.add(fragment);
            } else {

                AllNewsFragment newsFragment = AllNewsFragment.newInstance(urls[i]);
                newsChannelList.add(newsFragment);
            }
        }

        // The child fragment manager is used because the pages are nested inside this fragment and
        // should follow its lifecycle.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), newsChannelList, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.addOnTabSelectedListener(this);
        // Linking the tab row to the pager keeps swipes and tab taps in step.
        mTabLayout.setupWithViewPager(mViewPager);


    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the selected tab's index, so tab order must match page order.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * No arguments are needed, since all the feed URLs are fixed in the class.
     */
    public static Fragment newInstance() {

        return new GlobalFragment();
    }
}
