/*
 * Covers the news tab of MainActivity. The first test checks the channel tabs against the string
 * array, the first home page of six items with the banner and shortcuts, and a second page loaded
 * by dragging at the scrolled end. It also checks what each tap starts: an article, country data,
 * and a channel item that is also stored in the info table. The second test makes the served data
 * fail and checks that the spinners of both the home list and a channel end. The GlobalFragment is
 * found by scanning the top fragments and keeping the last match.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.MainActivity;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.HomeListBean;
import com.TalriRo.TalriRoTz.bean.InFormationBean;
import com.TalriRo.TalriRoTz.db.InForDbManager;
import com.TalriRo.TalriRoTz.ui.activity.CommonWebViewActivity;
import com.TalriRo.TalriRoTz.ui.activity.CountryDataActivity;
import com.TalriRo.TalriRoTz.ui.activity.WebViewActivity;
import com.andview.refreshview.XRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GlobalFragmentTest extends AppTestCase {

    /** News: tabs, banner, shortcuts, paged home list with load more, article and channel taps. */
    @Test
    public void newsTabsLoadAndOpenItems() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        ShadowActivity shadow = shadowOf(activity);
        tapText(activity, "要闻");
        View global = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the previous value for fragments that don't match, so the last GlobalFragment
            // in the list wins; if none is found, global stays null and the next line throws.
            global = f instanceof GlobalFragment ? f.getView() : global;
        }
        TabLayout tabs = global.findViewById(R.id.tabs);
        String[] names = activity.getResources().getStringArray(R.array.global_information);
        assertEquals(9, names.length);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
        }
        final ListView list = global.findViewById(R.id.mListView);
        waitUntil("home page 1 and banner", () -> list.getCount() == 6
                && findText(root, "2027年宏观经济展望") != null);
        assertNotNull(findText(root, "年终展望：2027年全球资产配置指南"));
        for (String s : Arrays.asList("要闻资讯", "各国数据", "财经快讯", "汇率换算")) {
            assertNotNull(s, findText(root, s));
        }

        View refresh = global.findViewById(R.id.refreshLayout);
        // The list sits two levels inside a ScrollView, so the load-more drag only counts once
        // that scroll view is at its bottom.
        final ScrollView scroll = (ScrollView) list.getParent().getParent();
        // Without smooth scrolling, fullScroll jumps straight to the end rather than animating
        // there.
        scroll.setSmoothScrollingEnabled(false);
        scroll.fullScroll(View.FOCUS_DOWN);
        waitUntil("list scrolled to its end", () -> !scroll.canScrollVertically(1));
        drag(refresh, 400, 250, 100, 100);
        // Page 2 is appended to page 1, so 6 + 6 = 12 and position 6 is the first item of page 2.
        waitUntil("home page 2 appended", () -> list.getCount() == 12);
        assertEquals("科技股估值回调还是机会", ((HomeListBean.DataBean) list.getItemAtPosition(6)).getNewsTitle());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent article = shadow.getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), article.getComponent().getClassName());
        // The url carries the article page and its news id as a query parameter.
        assertTrue(article.getStringExtra("url").matches(".*app_news_001\\.html.*newsid=9001"));
        tapText(activity, "各国数据");
        assertEquals(CountryDataActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());

        tapText(activity, "外汇");
        waitUntil("tag 5 items", () -> findText(root, "欧元兑美元跌破1.05关口") != null);
        tapText(activity, "欧元兑美元跌破1.05关口");
        Intent page = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.marketinfo.example/page/news/601.html", page.getStringExtra("url"));
        assertEquals("欧元兑美元跌破1.05关口", page.getStringExtra("title"));
        // Opening a channel item also records it; get(0) is the entry just opened here.
        InFormationBean saved = InForDbManager.getInstance().getInfo().get(0);
        assertEquals("601", saved.getId());
        assertEquals(page.getStringExtra("url"), saved.getUrl());
    }

    /** News' error path: a failed refresh ends its spinner, on the home list and on a channel. */
    @Test
    public void failedRefreshEndsTheSpinner() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapText(activity, "要闻");
        Fragment global = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            global = f instanceof GlobalFragment ? f : global;
        }
        final ListView list = global.getView().findViewById(R.id.mListView);
        waitUntil("home page 1", () -> list.getCount() == 6);
        // Called with nothing to serve, so the refreshes below get no data and take their failure
        // path.
        serveOnly();
        final ViewGroup home = global.getView().findViewById(R.id.refreshLayout);
        drag(home, 100, 250, 400, 400);
        // Child 0 of the refresh layout is its header: visible right after the pull, then GONE
        // once the failed refresh is finished.
        assertEquals(View.VISIBLE, home.getChildAt(0).getVisibility());
        waitUntil("home spinner ended", () -> home.getChildAt(0).getVisibility() == View.GONE);

        tapText(activity, "外汇");
        idle(300);
        XRefreshView channel = null;
        for (Fragment f : global.getChildFragmentManager().getFragments()) {
            // Several channel pages may be attached; the one with the user-visible hint is the 外汇
            // page just selected.
            channel = f instanceof ChannelFragment && f.getUserVisibleHint() ? f.getView().findViewById(R.id.xRefreshView) : channel;
        }
        final XRefreshView refresh = channel;
        drag(refresh, 100, 250, 400, 400);
        assertNotNull(findText(refresh, "正在刷新..."));
        waitUntil("channel spinner ended", () -> findText(refresh, "正在刷新...") == null);
    }
}
