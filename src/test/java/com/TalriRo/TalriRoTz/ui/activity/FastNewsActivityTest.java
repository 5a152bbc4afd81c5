/*
 * Checks the fast-news timeline and the ticker on the main screen's 发现 tab. The timeline part
 * waits for a known entry, compares the text colours of two entries (red_text and gray_text) and
 * reads the time shown beside one entry's content view. The ticker part opens the tab on a
 * separate MainActivity and waits for the ViewFlipper to fill. It checks the first and fifth
 * titles, then taps four rows, each expected to start its own activity.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.MainActivity;
import com.TalriRo.TalriRoTz.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FastNewsActivityTest extends AppTestCase {

    /** Fast news: timeline colours by level, the 发现 ticker's five titles and its rows' screens. */
    @Test
    public void timelineAndTicker() throws Exception {
        final Activity fast = Robolectric.buildActivity(FastNewsActivity.class).setup().get();
        final View root = fast.getWindow().getDecorView();
        // Entries load asynchronously, so the colour checks wait until this entry is bound.
        waitUntil("timeline", () -> findText(root, "日本10月贸易帐") != null);
        assertEquals(ContextCompat.getColor(fast, R.color.red_text),
                findText(root, "美国11月非农就业人数公布").getCurrentTextColor());
        assertEquals(ContextCompat.getColor(fast, R.color.gray_text),
                findText(root, "日本10月贸易帐").getCurrentTextColor());
        TextView title = findText(root, "美国11月非农就业人数公布");
        // The matched text must be the content view, so its parent is the row that holds the time
        // view.
        assertEquals(R.id.txt_content, title.getId());
        assertEquals("2026-12-12 21:00",
                ((TextView) ((View) title.getParent()).findViewById(R.id.txt_time)).getText().toString());

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapText(main, "发现");
        final ViewFlipper ticker = main.findViewById(R.id.marqueeView);
        // The ticker starts empty and fills only once the titles arrive.
        waitUntil("ticker", () -> ticker.getChildCount() > 0);
        assertEquals(5, ticker.getChildCount());
        assertEquals("美国11月非农就业人数公布", ((TextView) ticker.getChildAt(0)).getText().toString());
        assertEquals("中国11月社会融资规模", ((TextView) ticker.getChildAt(4)).getText().toString());
        String[] rows = {"7×24小时快讯", "要闻资讯", "汇率换算", "财经视频"};
        Class<?>[] screens = {FastNewsActivity.class, NewsDetailActivity.class, RateActivity.class, LiveActivity.class};
        // rows and screens are paired by index; each tap must start exactly the activity at the
        // same index, read from the started-activity queue.
        for (int i = 0; i < rows.length; i++) {
            tapText(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
