package com.TalriRo.TalriRoTz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;
import com.marketinfo.stub.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsDetailActivityTest extends AppTestCase {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Job news detail: two pages by button or swipe, a tap opens the page; failed content shows the empty page. */
    @Test
    public void pagesOpenItemsAndShowEmptyOnError() throws Exception {
        final Activity activity = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitUntil("both lists", () -> findText(root, "美元指数短线走高，非美货币普跌") != null
                && ((ListView) ((ViewPager) root.findViewById(R.id.ViewPager)).getChildAt(1)
                .findViewById(R.id.mListView)).getCount() == 6);
        ViewPager pager = activity.findViewById(R.id.ViewPager);
        tapText(activity, "财经点评");
        assertEquals(1, pager.getCurrentItem());
        assertFalse(activity.findViewById(R.id.btn_cjzx).isEnabled());
        pager.setCurrentItem(0);
        assertFalse(activity.findViewById(R.id.btn_sszx).isEnabled());
        assertTrue(activity.findViewById(R.id.btn_cjzx).isEnabled());
        pager.setCurrentItem(1);
        tapText(activity, "实时资讯");
        assertEquals(0, pager.getCurrentItem());
        ListView comments = pager.getChildAt(1).findViewById(R.id.mListView);
        comments.performItemClick(comments.getChildAt(1), 1, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.marketinfo.example/page/comment/2.html", page.getStringExtra("url"));
        assertNull(findText(root, "暂无数据"));

        File data = temp.newFolder();
        Path from = ContentServer.defaultDataDir().toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, data.toPath().resolve(from.relativize(p).toString()), REPLACE_EXISTING);
            }
        }
        new File(data, "recent.json").delete();
        Files.write(new File(data, "comment.json").toPath(), "{\"data\":[".getBytes());
        ContentServer broken = ContentServer.start(0, data);
        System.setProperty("http.proxyPort", String.valueOf(broken.getPort()));
        try {
            final Activity failed = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
            waitUntil("empty page", () -> findText(failed.getWindow().getDecorView(), "暂无数据") != null);
        } finally {
            broken.stop();
        }
    }
}
