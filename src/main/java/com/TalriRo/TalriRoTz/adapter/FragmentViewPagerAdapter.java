/*
 * FragmentPagerAdapter over a fragment list supplied by the caller, with titles from a parallel
 * list and a helper that inflates a custom day tab. The page count follows only the fragment list.
 * The title list may be shorter or null, and a missing title comes back as an empty string.
 */
package com.TalriRo.TalriRoTz.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;

import java.util.List;

/**
 * Fragment pages with their tab titles; getTabView builds the calendar's day tab.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    private List<String> titles;

    public FragmentViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet,
        // so the list entry is used when the page is first created.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, position 2 gets "" instead of an
        // IndexOutOfBoundsException.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }

    /**
     * A day tab: week name, day of month and month.
     */
    public View getTabView(Context context, String week, int day, int month) {
        // Inflated without a parent, so no layout params are built from the layout's root
        // attributes; the tab it is placed in decides its size.
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar_tab, null);
        TextView tvWeek = (TextView) view.findViewById(R.id.tv_tab_week);
        TextView tvDay = (TextView) view.findViewById(R.id.tv_tab_day);
        TextView tvMonth = (TextView) view.findViewById(R.id.tv_tab_month);
        tvWeek.setText(week);
        tvDay.setText(String.valueOf(day));
        // The month number is shown as given with 月 after it, so 3 becomes 3月.
        tvMonth.setText(month + "月");
        return view;
    }
}
