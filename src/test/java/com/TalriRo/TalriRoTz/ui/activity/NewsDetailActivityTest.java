/*
 * Tests the news detail screen, a two-page ViewPager of news and comment lists switched by two
 * buttons or by paging. The current page's button is disabled, so the checks after each switch
 * read which page is active. Tapping a row of the second list opens CommonWebViewActivity with
 * that item's url. The loop then restarts the screen with broken or empty answers and expects the
 * empty-data text and no loading dialog left open.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsDetailActivityTest extends AppTestCase {

    /** News detail: two pages by button or swipe, a tap opens the page; failed or empty content shows the empty page. */
    @Test
    public void pagesOpenItemsAndShowEmptyOnError() throws Exception {
        final Activity activity = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // Waits for both pages: a known title on the first page and six rows in the second page's
        // list.
        waitUntil("both lists", () -> findText(root, "美元指数短线走高，非美货币普跌") != null
                && ((ListView) ((ViewPager) root.findViewById(R.id.ViewPager)).getChildAt(1)
                .findViewById(R.id.mListView)).getCount() == 6);
        ViewPager pager = activity.findViewById(R.id.ViewPager);
        tapText(activity, "财经点评");
        assertEquals(1, pager.getCurrentItem());
        // Selecting page 1 disables its own button.
        assertFalse(activity.findViewById(R.id.btn_cjzx).isEnabled());
        // Paging without a button updates the buttons the same way.
        pager.setCurrentItem(0);
        assertFalse(activity.findViewById(R.id.btn_sszx).isEnabled());
        assertTrue(activity.findViewById(R.id.btn_cjzx).isEnabled());
        pager.setCurrentItem(1);
        tapText(activity, "实时资讯");
        assertEquals(0, pager.getCurrentItem());
        ListView comments = pager.getChildAt(1).findViewById(R.id.mListView);
        // Position 1 is the second comment row; the expected url is that row's page.
        comments.performItemClick(comments.getChildAt(1), 1, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.marketinfo.example/page/comment/2.html", page.getStringExtra("url"));
        // With data present, the empty-page text appears nowhere in the window.
        assertNull(findText(root, "暂无数据"));

        // 404 and malformed JSON, then answers without their data: the empty page, and no loading dialog left.
        String[][] broken = {{"comment.json", "{\"data\":["}, {"recent.json", "{}", "comment.json", "{}"}};
        // Each entry lists file name and body pairs for serveOnly. The first serves truncated JSON
        // for the comment list; the second serves empty objects for both lists.
        for (String[] files : broken) {
            serveOnly(files);
            final NewsDetailActivity failed = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
            waitUntil("empty page", () -> findText(failed.getWindow().getDecorView(), "暂无数据") != null);
            // A short extra idle lets a late dismissal run before the open dialogs are counted.
            idle(200);
            assertEquals(0, loadingDialogs(failed));
        }
    }
}
