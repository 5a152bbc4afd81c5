/*
 * Hosts two switchable child pages in mFrameLayout, a CalendarFragment and an EventFragment,
 * toggled by two buttons, plus links to a data screen and a date-picker screen. Only the calendar
 * page is created up front; the event page is added on the first press of its button. After that,
 * each switch hides both pages and shows the chosen one. baseUrl tracks which page is shown. A
 * date returned by CalendarActivity is rebroadcast as "dateSelected" together with baseUrl, and
 * the receiver in CalendarFragment reads only the date.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.manager.HomeManager;
import com.TalriRo.TalriRoTz.ui.activity.CalendarActivity;
import com.TalriRo.TalriRoTz.ui.activity.DatBaseActivity;

public class CalendarListFragment extends Fragment implements View.OnClickListener {
    private View view;
    private CalendarFragment calendarFragment;
    private EventFragment eventFragment;
    private FragmentManager fragmentManager;
    private Button btnData, btnEvent;
    private String baseUrl;
    private HomeManager homeMgr;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, null);
        initView();
        return view;
    }

    private void initView() {
        homeMgr = HomeManager.getInstance();
        btnData = (Button) view.findViewById(R.id.btn_data);
        btnEvent = (Button) view.findViewById(R.id.btn_event);
        TextView tvData = (TextView) view.findViewById(R.id.tv_data);
        TextView tvCalendar = (TextView) view.findViewById(R.id.tv_calendar);


        btnData.setOnClickListener(this);
        btnEvent.setOnClickListener(this);
        tvData.setOnClickListener(this);
        tvCalendar.setOnClickListener(this);

        // The disabled button marks the page being shown; the calendar page is the first one
        // shown.
        btnData.setEnabled(false);
        btnEvent.setEnabled(true);

        // Pages are added under the tags "calendar" and "event", which these lookups rely on.
        fragmentManager = getChildFragmentManager();
        // After a rotation the restored pages are found again by their tags instead of being
        // added a second time.
        calendarFragment = (CalendarFragment) fragmentManager.findFragmentByTag("calendar");
        eventFragment = (EventFragment) fragmentManager.findFragmentByTag("event");
        if (calendarFragment == null) {
            calendarFragment = new CalendarFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.mFrameLayout, calendarFragment, "calendar");
            transaction.commit();
        }
        // Starts in step with the calendar page shown first.
        baseUrl = ApiConfig.calendar;
    }

    @Override
    public void onClick(View v) {
        // A transaction is begun and the hides are queued for every click, but for the two text
        // links it is never committed, so the pages stay as they were.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both pages are hidden before one is shown, so only the chosen page remains visible.
        hideFragment(transaction);
        switch (v.getId()) {
            case R.id.btn_data:
                baseUrl = ApiConfig.calendar;
                btnData.setEnabled(false);
                btnEvent.setEnabled(true);
                if (calendarFragment == null) {
                    calendarFragment = new CalendarFragment();
                    transaction.add(R.id.mFrameLayout, calendarFragment, "calendar");
                } else {
                    transaction.show(calendarFragment);
                }
                transaction.commit();
                break;
            case R.id.btn_event:
                baseUrl = ApiConfig.event;
                btnEvent.setEnabled(false);
                btnData.setEnabled(true);
                if (eventFragment == null) {
                    eventFragment = new EventFragment();
                    transaction.add(R.id.mFrameLayout, eventFragment, "event");
                } else {
                    transaction.show(eventFragment);
                }
                transaction.commit();
                break;
            case R.id.tv_data:
                startActivity(new Intent(getActivity(), DatBaseActivity.class));
                break;
            case R.id.tv_calendar:
                // Request code 0; onActivityResult does not check it and reacts to any OK result.
                startActivityForResult(new Intent(getActivity(), CalendarActivity.class), 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK result is forwarded, read from the returned intent's "date" extra.
        if (resultCode == Activity.RESULT_OK) {
            String date = data.getStringExtra("date");
            getActivity().sendBroadcast(new Intent("dateSelected").putExtra("date", date).putExtra("baseUrl",baseUrl));
        }
    }

    /**
     * The null checks are needed because eventFragment stays null until the event button is first
     * pressed.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (calendarFragment != null)
            transaction.hide(calendarFragment);

        if (eventFragment != null) {
            transaction.hide(eventFragment);
        }
    }

}
