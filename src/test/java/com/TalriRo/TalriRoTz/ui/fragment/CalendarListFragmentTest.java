/*
 * Exercises the calendar tab of MainActivity. The first test checks the data page's 14 day tabs
 * and entries, the events page, the link to the data center, and a date picked in
 * CalendarActivity, whose result is fed back to MainActivity so that both pages select that day.
 * The second recreates the activity and counts CalendarFragment pages under every top-level
 * fragment. page finds the visible page of a given class whose view shows a given entry.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.MainActivity;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.ui.activity.CalendarActivity;
import com.TalriRo.TalriRoTz.ui.activity.DatBaseActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CalendarListFragmentTest extends AppTestCase {

    /** Calendar: 14 day tabs of data and of events with each day's entries, the data center link, and the picked date selecting its tab. */
    @Test
    public void daysEventsDataCenterAndPickedDate() throws Exception {
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.tv_tab_calendar).performClick();
        // Waiting for a known entry makes sure the day's data has loaded before the tabs are read.
        final View data = page(a, CalendarFragment.class, "央行利率决议(%)");
        TabLayout dayTabs = data.findViewById(R.id.tabs);
        Calendar day = Calendar.getInstance();
        // Tabs run from seven days back to six days ahead: tab i holds today − 7 + i, tagged as
        // year-month-day without zero padding.
        day.add(Calendar.DAY_OF_MONTH, -7);
        for (int i = 0; i < 14; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            assertEquals(new SimpleDateFormat("yyyy-M-d").format(day.getTime()), dayTabs.getTabAt(i).getTag());
        }
        assertNotNull(findText(data, "失业率(%)"));
        // Tab 13 is six days ahead, a day with no data, so the empty-day notice must appear.
        dayTabs.getTabAt(13).select();
        waitUntil("notice of an empty day", () -> findText(data, "当天暂无数据") != null);
        a.findViewById(R.id.btn_event).performClick();
        View events = page(a, EventFragment.class, "澳洲联储主席讲话");
        assertEquals(14, ((TabLayout) events.findViewById(R.id.tabs)).getTabCount());
        assertNotNull(findText(events, "欧洲央行行长出席听证会"));
        a.findViewById(R.id.tv_data).performClick();
        assertEquals(DatBaseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_calendar).performClick();
        // The picker is started for a result. Its intent is reused to build the picker and later
        // to return the result to the same request.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CalendarActivity.class.getName(), pick.getComponent().getClassName());
        CalendarActivity picker = Robolectric.buildActivity(CalendarActivity.class, pick).setup().get();
        Calendar chosen = Calendar.getInstance();
        chosen.add(Calendar.DAY_OF_MONTH, 3);
        ((MaterialCalendarView) picker.findViewById(R.id.calendarView)).setSelectedDate(CalendarDay.from(chosen));
        tapText(picker, "确定");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(new SimpleDateFormat("yyyy-M-d").format(chosen.getTime()), result.getStringExtra("date"));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        idle(100);
        // Today is tab 7, so today + 3 is tab 10; the tab rows of both the events page and the
        // data page must move to it.
        assertEquals(10, ((TabLayout) events.findViewById(R.id.tabs)).getSelectedTabPosition());
        assertEquals(10, dayTabs.getSelectedTabPosition());
    }

    /** After a rotation the restored 数据 page is the only one. */
    @Test
    public void rotationKeepsOneDataPage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tv_tab_calendar).performClick();
        page(controller.get(), CalendarFragment.class, "央行利率决议(%)");
        // recreate destroys and rebuilds the activity as a rotation would, so restored fragments
        // and any newly added ones would both be counted.
        controller.recreate();
        idle(300);
        int pages = 0;
        for (Fragment home : controller.get().getSupportFragmentManager().getFragments()) {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                pages += f instanceof CalendarFragment ? 1 : 0;
            }
        }
        // Exactly one: restoring must not add a second data page beside the restored one.
        assertEquals(1, pages);
    }

    private View page(final MainActivity a, final Class<?> type, final String entry) throws Exception {
        // A one-element array lets the lambda store the match, since captured locals must be
        // effectively final; when several fragments match, the last one found wins.
        final View[] v = new View[1];
        waitUntil(entry, () -> {
            for (Fragment home : a.getSupportFragmentManager().getFragments()) {
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.isVisible() && findText(f.getView(), entry) != null) {
                        v[0] = f.getView();
                    }
                }
            }
            return v[0] != null;
        });
        return v[0];
    }
}
