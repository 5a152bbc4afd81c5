/*
 * Builds a scrollable strip of 14 day tabs, each backed by a CalendarDetailFragment that loads
 * ApiConfig.calendar followed by that day's date string. The dates come from
 * CommonUtils.getStrTime with offsets -7 through 6 from the current date, so page index 7 holds
 * offset 0 and is selected first. Each tab stores its date string as its tag. A "dateSelected"
 * broadcast selects the tab whose tag equals the broadcast date. The receiver is registered while
 * the view is built and unregistered in onDestroy.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.FragmentViewPagerAdapter;
import com.TalriRo.TalriRoTz.utils.CommonUtils;
import com.TalriRo.TalriRoTz.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class CalendarFragment extends Fragment implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private View view;
    private FragmentViewPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_calendar, null);
        initView();
        return view;
    }

    private void initView() {
        initViewPager();
    }

    private void initViewPager() {
        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        mViewPager.setCurrentItem(7);
        setTime();
        getActivity().registerReceiver(dateReceiver, new IntentFilter("dateSelected"));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(dateReceiver);
    }

    private void setTime() {
        // A recreated view starts its pages afresh.
        fragments.clear();
        titles.clear();
        // Offsets -7 to 6 give 14 pages, and the page index equals the offset plus 7.
        for (int i = -7; i < 7; i++) {
            String time = CommonUtils.getStrTime(CommonUtils.getCurrentDate(), i);
            TabLayout.Tab tab = mTabLayout.newTab();
            // These tabs are placeholders. setupWithViewPager later rebuilds the tabs from the
            // adapter.
            mTabLayout.addTab(tab);
            CalendarDetailFragment fragment = CalendarDetailFragment.newInstance(ApiConfig.calendar + time);
            fragments.add(fragment);
            // Titles are left empty because every tab later gets a custom view from the adapter.
            titles.add("");

        }

        setViewPager();
    }


    private void setViewPager() {

        pagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        // Selecting a tab moves the pager to the same index, since tab positions and page indexes
        // match.
        mTabLayout.addOnTabSelectedListener(this);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(7);
        // setupWithViewPager rebuilds the tabs from the adapter, so the loop below tags and
        // decorates those new tabs.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // i - 7 recomputes the offset used for page i: tab 0 gives -7, tab 7 gives 0 and tab
            // 13 gives 6.
            String time = CommonUtils.getStrTime(CommonUtils.getCurrentDate(), i - 7);
            tab.setTag(time);
            String week = null;
            // If parsing fails, week stays null and is passed to getTabView that way.
            try {
                week = DateUtils.getWeekOfDate(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int day = DateUtils.getDay(time);
            int month = DateUtils.getMonth(time);

            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(getActivity(), week, day, month));
            }
        }
    }

    BroadcastReceiver dateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String date = intent.getStringExtra("date");
            // The bound of 14 matches the tab count created by setTime; if no tag matches, the
            // selection is left unchanged.
            for (int i = 0; i < 14; i++) {
                // Prefixing "" turns a missing tag into the text "null", so the comparison never
                // dereferences null.
                String time = "" + mTabLayout.getTabAt(i).getTag();
                if (time.equals(date)) {
                    mTabLayout.getTabAt(i).select();
                }
            }

        }
    };

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
