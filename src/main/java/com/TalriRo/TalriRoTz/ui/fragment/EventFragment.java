/*
 * Builds a scrollable tab strip and a ViewPager of EventDetailFragment pages, each given the
 * ApiConfig.event address with one day's date appended. Each tab carries its date as its tag, plus
 * a custom view showing weekday, day and month from pagerAdapter.getTabView. This fragment's
 * listeners link tab taps and page changes in both directions. dateReceiver is registered on the
 * activity in onCreateView and unregistered in onDestroy; while registered, it selects the tab
 * whose tag equals the broadcast's date extra.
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

/**
 * Financial events with 14 day tabs, the twin of CalendarFragment: 7 days before today to 6 days
 * after, index 7 is today. A "dateSelected" broadcast jumps to the tab whose date matches.
 */
public class EventFragment extends Fragment implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private View view;
    private FragmentViewPagerAdapter pagerAdapter;
    /**
     * Parallel lists: fragments[i] and titles[i] describe one page, and setTime fills both in the
     * same loop.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the layout's root tag are not
        // applied.
        view = inflater.inflate(R.layout.fragment_event, null);
        initViewPager();
        return view;
    }

    private void initViewPager() {
        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        setTime();
        // Registered on the activity rather than this fragment, so onDestroy unregisters it
        // through the same activity.
        getActivity().registerReceiver(dateReceiver, new IntentFilter("dateSelected"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(dateReceiver);
    }

    private void setTime() {
        // Page index = i + 7, so index 7 is today.
        for (int i = -7; i < 7; i++) {
            // getStrTime shifts the current date by i days. For i = -7, page 0's address ends with
            // the date a week ago.
            String time = CommonUtils.getStrTime(CommonUtils.getCurrentDate(), i);
            fragments.add(EventDetailFragment.newInstance(ApiConfig.event + time));
            // Every tab gets a custom view in setViewPager.
            titles.add("");
        }
        setViewPager();
    }

    private void setViewPager() {
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        pagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        mTabLayout.addOnTabSelectedListener(this);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Index 7 is the page that setTime built with i = 0, which is today.
        mViewPager.setCurrentItem(7);
        // setupWithViewPager replaces the tabs, so tags and custom views are applied after it.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // i - 7 rebuilds the same date as page i in setTime. For example, tab 0 gets today
            // minus 7 days, so each tab's tag matches its page.
            String time = CommonUtils.getStrTime(CommonUtils.getCurrentDate(), i - 7);
            String week = null;
            // On a ParseException, week stays null and getTabView receives null for it.
            try {
                week = DateUtils.getWeekOfDate(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int day = DateUtils.getDay(time);
            int month = DateUtils.getMonth(time);

            // getTabAt returns null for an index that has no tab, and this check skips such an
            // index.
            if (tab != null) {
                // The date is the tab's tag, so the date receiver can find the tab.
                tab.setTag(time);
                tab.setCustomView(pagerAdapter.getTabView(getActivity(), week, day, month));
            }
        }
    }

    BroadcastReceiver dateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives null. Because equals(null) is false, no tab is selected then.
            String date = intent.getStringExtra("date");
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                // Concatenating with "" turns a null tag into the text "null" instead of throwing.
                String time = "" + mTabLayout.getTabAt(i).getTag();
                if (time.equals(date)) {
                    // Selecting a tab calls onTabSelected, which moves the pager to that page.
                    mTabLayout.getTabAt(i).select();
                }
            }
        }
    };

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step with a tab that was tapped or selected by the date broadcast.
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
