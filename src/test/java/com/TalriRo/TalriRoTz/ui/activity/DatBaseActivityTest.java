/*
 * Covers the data center screen, whose tabs and ViewPager pages come from a data file loaded
 * asynchronously. The first test waits for the tabs and a known row, checks the tab titles in
 * order and counts the first page's rows. It then selects the second tab and taps a row, expecting
 * CommonWebViewActivity with that row's url and title. The second test serves an empty data array
 * and checks that the loading dialog closes and no tab is created.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DatBaseActivityTest extends AppTestCase {

    /** Data center: tabs of the first data group, each a list page; a tap opens the item's page. */
    @Test
    public void tabsOfTheFirstGroupOpenTheirPages() throws Exception {
        final DatBaseActivity a = Robolectric.buildActivity(DatBaseActivity.class).setup().get();
        final TabLayout tabs = a.findViewById(R.id.tabs);
        // Waiting for a row text, not only for tabs, makes sure the first page's list has been
        // filled.
        waitUntil("data tabs", () -> tabs.getTabCount() > 0 && findText(a.getWindow().getDecorView(), "失业率") != null);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append(' ');
        }
        // Each title is followed by a space, hence the trailing space in the expected string.
        assertEquals("美国 中国 欧元区 日本 ", titles.toString());
        ViewPager pager = a.findViewById(R.id.mViewPager);
        // Visiting the last page and coming back takes the first page off screen and returns it
        // before its list is counted.
        pager.setCurrentItem(3, false);
        idle(100);
        pager.setCurrentItem(0, false);
        idle(100);
        View first = findText(a.getWindow().getDecorView(), "失业率");
        // The matched row's parent is the page's ListView, which must hold exactly five rows.
        assertEquals(5, ((ListView) first.getParent()).getCount());
        tabs.getTabAt(1).select();
        waitUntil("中国 page", () -> findText(a.getWindow().getDecorView(), "社会融资规模") != null);
        View row = findText(a.getWindow().getDecorView(), "社会融资规模");
        ListView list = (ListView) row.getParent();
        // The position is taken from the list, so the click reaches the adapter item this row
        // actually shows.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://api.marketinfo.example/page/data/cn_5.html", next.getStringExtra("url"));
        assertEquals("社会融资规模", next.getStringExtra("title"));
    }

    /** An empty data list gives no tabs and closes the loading dialog. */
    @Test
    public void emptyDataGivesNoTabs() throws Exception {
        serveOnly("datacenter.json", "{\"data\":[]}");
        final DatBaseActivity a = Robolectric.buildActivity(DatBaseActivity.class).setup().get();
        // No open loading dialog marks that the empty answer has been handled.
        waitUntil("answer", () -> loadingDialogs(a) == 0);
        assertEquals(0, ((TabLayout) a.findViewById(R.id.tabs)).getTabCount());
    }
}
