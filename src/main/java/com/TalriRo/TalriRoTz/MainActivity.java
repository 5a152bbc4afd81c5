/*
 * Home activity that hosts six tab fragments in one container and switches between them from a
 * bottom row of TextViews. A tab click maps the view id to its index in tabIds. selectTab then
 * hides every other visible tab fragment, and adds the chosen one under the tag mainTab plus its
 * index on first use or shows it afterwards. It also recolours the bar. The current index is saved
 * with the instance state so recreation reselects that tab. The fragment manager restores the
 * tagged fragments, and selectTab finds them by tag instead of adding duplicates.
 */
package com.TalriRo.TalriRoTz;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.ui.fragment.CalendarListFragment;
import com.TalriRo.TalriRoTz.ui.fragment.GlobalFragment;
import com.TalriRo.TalriRoTz.ui.fragment.LiveFragment;
import com.TalriRo.TalriRoTz.ui.fragment.MarketFragment;
import com.TalriRo.TalriRoTz.ui.fragment.MenuListFragment;
import com.TalriRo.TalriRoTz.ui.fragment.MyFragment;

/**
 * Home screen: a bottom bar of six tabs; each tab's fragment is added on its first selection and
 * then shown or hidden.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String KEY_CURRENT = "currentTab";
    private static final String TAG_PREFIX = "mainTab";

    /**
     * The order defines the tab index used everywhere: it must match createFragment's switch and
     * the index saved in the instance state.
     */
    private final int[] tabIds = {R.id.tv_tab_live, R.id.tv_tab_global, R.id.tv_tab_market,
            R.id.tv_tab_calendar, R.id.tv_tab_menu, R.id.tv_tab_my};
    private final TextView[] tabs = new TextView[tabIds.length];
    /**
     * -1 means no tab has been chosen yet, so the first selectTab call never returns early.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < tabIds.length; i++) {
            tabs[i] = (TextView) findViewById(tabIds[i]);
            tabs[i].setOnClickListener(this);
        }
        // A fresh start opens tab 0. After recreation this new instance's current is still -1, so
        // the restored index gets past the index == current check.
        int start = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_CURRENT, 0);
        selectTab(start);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT, current);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                selectTab(i);
                return;
            }
        }
    }

    /**
     * Hides every other tab's fragment and shows (or first adds) the chosen one.
     */
    private void selectTab(int index) {
        // Clicking the tab that is already shown does nothing, so no empty transaction runs and
        // the colours are not redone.
        if (index == current) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hides fragments by tag rather than only the one at current. After recreation current is
        // -1 and several restored fragments may be visible, and every one but the chosen tab still
        // gets hidden.
        for (int i = 0; i < tabIds.length; i++) {
            Fragment other = manager.findFragmentByTag(TAG_PREFIX + i);
            if (i != index && other != null && !other.isHidden()) {
                transaction.hide(other);
            }
        }
        Fragment fragment = manager.findFragmentByTag(TAG_PREFIX + index);
        // The tag TAG_PREFIX + index, for example mainTab3 for the calendar tab, is how later
        // calls and restored state find this fragment.
        if (fragment == null) {
            transaction.add(R.id.fl_main_content, createFragment(index), TAG_PREFIX + index);
        } else {
            transaction.show(fragment);
        }
        // commit schedules the transaction instead of running it at once, and it throws
        // IllegalStateException if called after onSaveInstanceState.
        transaction.commit();

        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.app_tab_selected : R.color.app_tab_normal));
        }
    }

    private Fragment createFragment(int index) {
        // Cases follow the order of tabIds; index 0 and any index outside 1 to 5 both give
        // LiveFragment.
        switch (index) {
            case 1:
                return GlobalFragment.newInstance();
            case 2:
                return MarketFragment.newInstance();
            case 3:
                return new CalendarListFragment();
            case 4:
                return new MenuListFragment();
            case 5:
                return MyFragment.newInstance();
            default:
                return new LiveFragment();
        }
    }
}
