/*
 * Drives the main screen under Robolectric by tapping each bottom tab by its label. Each tap must
 * show a text expected on that page and leave exactly one visible fragment in the main content
 * frame. Two rounds run over the six tabs. The second round compares each visible fragment with
 * the one captured in the first round, so a tab that builds a new fragment instead of showing the
 * existing one fails assertSame.
 */
package com.TalriRo.TalriRoTz;

import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

public class MainActivityTest extends AppTestCase {

    /** Home tabs: each of the six tabs shows its fragment, added once and then shown again. */
    @Test
    public void tabsShowTheirFragments() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        String[] tabs = {"首页", "要闻", "行情", "日历", "发现", "我的"};
        String[] texts = {"推荐", "外汇", "WTI原油", "数据中心", "7×24小时快讯", "意见反馈"};
        // Filled only in round 0; in round 1 these instances are what each tap must show again.
        Fragment[] shown = new Fragment[6];
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 6; i++) {
                tapText(activity, tabs[i]);
                idle(0);
                assertNotNull(texts[i], findText(root, texts[i]));
                List<Fragment> visible = new ArrayList<>();
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    // Fragments in other containers and hidden ones are skipped, so the count
                    // covers only what the content frame currently shows.
                    if (f.getId() == R.id.fl_main_content && !f.isHidden()) {
                        visible.add(f);
                    }
                }
                // Exactly one, so a previous tab's fragment left unhidden also fails.
                assertEquals(1, visible.size());
                if (round == 0) {
                    shown[i] = visible.get(0);
                }
                assertSame(shown[i], visible.get(0));
            }
        }
        tapText(activity, "要闻");
        // After the news tab is tapped, every title in the global_information array must appear as
        // text somewhere in the window.
        for (String tab : activity.getResources().getStringArray(R.array.global_information)) {
            assertNotNull(tab, findText(root, tab));
        }
    }
}
