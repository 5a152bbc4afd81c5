/*
 * Robolectric tests of the quotes page: openQuotes starts MainActivity, taps the market tab, takes
 * the MarketFragment's view and its two lists, then waits for the first forex row. Every test must
 * call openQuotes first, because it sets the shared fields a, page, left and right. The tests
 * check the tab titles, the names in the left list and the numbers in the right list, and the
 * chart intent that a tap on a right-hand row starts.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.MainActivity;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.MarketData;
import com.TalriRo.TalriRoTz.ui.activity.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MarketFragmentTest extends AppTestCase {

    /**
     * Start of every expected chart url; the tests append the mapped code and a fixed query.
     */
    private static final String CHART = "http://appapi.kxt.com/Quotes/newchart2?code=";

    private MainActivity a;
    private View page;
    private ListView left;
    private ListView right;

    private void openQuotes(final String firstName) throws Exception {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.tv_tab_market).performClick();
        idle(50);
        // Keeps the view of the last MarketFragment found; if there is none, page stays null and
        // the next line throws.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            page = f instanceof MarketFragment ? f.getView() : page;
        }
        left = page.findViewById(R.id.left_container_listview);
        right = page.findViewById(R.id.right_container_listview);
        // Waits for rows whose first name matches, so the asserts never read an empty list or the
        // rows of another tab.
        waitUntil("quote rows", () -> left.getChildCount() > 0 && firstName.equals(cell(left, 0, R.id.tv_left_name)));
    }

    /** Quotes: eight market tabs, names left and seven numbers right, another tab's market, a tap opens its chart. */
    @Test
    public void marketsRowsAndChart() throws Exception {
        openQuotes("欧元美元");
        TabLayout tabs = page.findViewById(R.id.tabs);
        String[] titles = {"外汇", "国际金", "WTI原油", "布伦特原油", "全球指数", "上海期货", "纽约期货", "伦敦金属"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        // getChildCount counts laid-out row views, not adapter items.
        assertEquals(6, left.getChildCount());
        assertEquals("美元日元", cell(left, 1, R.id.tv_left_name));
        // The seven right-hand cells of row 0, joined with single spaces by numbers.
        assertEquals("1.0512 0.42% 0.0044 1.0484 1.0468 1.0554 1.0426", numbers(0));
        tabs.getTabAt(1).select();
        waitUntil("gold rows", () -> "现货黄金".equals(cell(left, 0, R.id.tv_left_name)));
        assertEquals("2648.35 0.42% 11.08 2641.23 2637.27 2658.94 2626.72", numbers(0));
        // Position 0 and id 0 call the right list's item listener as a real tap would.
        right.performItemClick(right.getChildAt(0), 0, 0);
        // getNextStartedActivity takes the intent off the recorded queue, so each tap's intent is
        // read exactly once.
        Intent chart = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("现货黄金", chart.getStringExtra("title"));
        assertEquals(CHART + "XAUUSD&system=android&version=5.3.2", chart.getStringExtra("url"));
    }

    /** The chart code is NZDUSD for every listed code (first, repeated, last) and the code itself otherwise. */
    @Test
    public void chartCodeMapping() throws Exception {
        openQuotes("欧元美元");
        // The first four codes map to NZDUSD. The lowercase "usd" stays as it is, so the match is
        // case-sensitive. "LMACX" stays too, so a longer code that starts with a listed one is not
        // matched.
        String[][] cases = {{"USD", "NZDUSD"}, {"USDRUB", "NZDUSD"}, {"AGXX03", "NZDUSD"}, {"LMAC", "NZDUSD"},
                {"EURUSD", "EURUSD"}, {"usd", "usd"}, {"LMACX", "LMACX"}};
        for (String[] c : cases) {
            ((MarketData) right.getItemAtPosition(0)).setCode(c[0]);
            right.performItemClick(right.getChildAt(0), 0, 0);
            // The failing case's input code is the assertion message.
            assertEquals(c[0], CHART + c[1] + "&system=android&version=5.3.2",
                    shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        }
    }

    /** After a quick switch over two tabs, the last tab's rows show and no loading dialog is left. */
    @Test
    public void quickSwitchShowsTheLastTab() throws Exception {
        openQuotes("欧元美元");
        TabLayout tabs = page.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();
        waitUntil("oil rows", () -> "WTI原油".equals(cell(left, 0, R.id.tv_left_name)));
        // After the oil rows show, a further idle followed by the same check fails if the gold
        // reply arrives late and overwrites them.
        idle(500);
        assertEquals("WTI原油", cell(left, 0, R.id.tv_left_name));
        assertEquals(0, loadingDialogs(a));
    }

    private String numbers(int row) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.right_item_textview0, R.id.right_item_textview1, R.id.right_item_textview2,
                R.id.right_item_textview3, R.id.right_item_textview4, R.id.right_item_textview5, R.id.right_item_textview6}) {
            // A missing row gives null from cell, which is appended as the text "null".
            s.append(s.length() > 0 ? " " : "").append(cell(right, row, id));
        }
        return s.toString();
    }

    private static String cell(ListView list, int row, int id) {
        View r = list.getChildAt(row);
        // A row that is not laid out gives null; an id that is not in the row throws on the cast
        // result.
        return r == null ? null : ((TextView) r.findViewById(id)).getText().toString();
    }
}
