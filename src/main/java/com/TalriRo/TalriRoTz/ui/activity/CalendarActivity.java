/*
 * Lets the user pick a day on a calendar that opens on today, and returns it to the caller as a
 * "date" extra when the top-right button is tapped.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.TalriRo.TalriRoTz.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.Date;

public class CalendarActivity extends TopBarBaseActivity implements TopBarBaseActivity.OnClickListener{

    private MaterialCalendarView calendarView;

    @Override
    protected int getContentView() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTopLeftButton();
        setTitle("选择时间");
        setTopRightButton("确定",this);

        calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Both the visible month and the selection start at today, so onClick has a selected day
        // to read even if the user taps nothing.
        calendarView.setCurrentDate(calendar);
        calendarView.setSelectedDate(calendar);

    }

    @Override public void onClick(View view) {
        CalendarDay date = calendarView.getSelectedDate();
        Intent intent = new Intent();
        // CalendarDay months count from zero like java.util.Calendar, hence the +1; parts are not
        // zero-padded, so month index 2 with day 5 gives year-3-5.
        intent.putExtra("date",date.getYear()+"-"+(date.getMonth()+1)+"-"+date.getDay());
        setResult(RESULT_OK,intent);
        finish();
    }
}
