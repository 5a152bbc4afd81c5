/*
 * Covers the browsing history and collection screens, both fed by InForDbManager. Two articles are
 * saved, one with collect 0 and one with collect 1. openAndDelete opens a screen, checks its row
 * count and first row, taps that row and expects WebViewActivity with its title and url. It then
 * deletes the row through the long-press menu. A fresh instance of the same screen must no longer
 * show the title, so the delete has to reach the database, not only the list.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.InFormationBean;
import com.TalriRo.TalriRoTz.db.InForDbManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HistoryCollectTest extends AppTestCase {

    /**
     * Base of every article url; each saved article appends its id to it.
     */
    private static final String URL = "http://api.marketinfo.example/page/news/";

    /** History / collection: rows listed, a tap opens the article, 删除 removes the row for good. */
    @Test
    public void listsOpensAndDeletes() {
        save("1", "浏览过的文章", 0);
        save("2", "收藏的文章", 1);
        // History lists both articles, the collected one included, so two rows are expected, with
        // the article saved first on top.
        openAndDelete(HistoryActivity.class, "1", "浏览过的文章", 2);
        // The collection lists only the article saved with collect 1.
        openAndDelete(CollectListActivity.class, "2", "收藏的文章", 1);
        // After one row is deleted from each screen, no stored article is left.
        assertEquals(0, InForDbManager.getInstance().getInfo().size());
    }

    private static void save(String id, String title, int collect) {
        InFormationBean bean = new InFormationBean();
        bean.setId(id);
        bean.setTitle(title);
        bean.setUrl(URL + id);
        bean.setCollect(collect);
        InForDbManager.getInstance().saveInfo(bean);
    }

    private static void openAndDelete(Class<? extends Activity> cls, String id, String title, int rows) {
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        ListView list = activity.findViewById(R.id.mListView);
        assertEquals(rows, list.getCount());
        assertNotNull(findText(list.getChildAt(0), title));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(URL + id, intent.getStringExtra("url"));
        list.getChildAt(0).performLongClick();
        // Lets the long press post its menu dialog before the latest dialog is fetched.
        idle(0);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(findText(menu.getWindow().getDecorView(), "删除"));
        // The click goes to position 0, which the test takes as the 删除 entry checked above.
        menu.getListView().performItemClick(null, 0, 0);
        idle(0);
        assertNull(findText(list, title));
        Activity again = Robolectric.buildActivity(cls).setup().get();
        assertNull(findText(again.getWindow().getDecorView(), title));
    }
}
