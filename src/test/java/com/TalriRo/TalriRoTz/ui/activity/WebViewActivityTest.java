/*
 * Opens an article with a title, a url and an information bean, and checks the title text and the
 * loaded url. It then taps 收藏 and checks the stored bean, and that a fresh collection list screen
 * shows it.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.InFormationBean;
import com.TalriRo.TalriRoTz.db.InForDbManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTestCase {

    /** Article: title and url shown, 收藏 saves the bean with collect 1 into the collection list. */
    @Test
    public void articleLoadsAndCollects() {
        String url = "http://api.marketinfo.example/page/news/101.html";
        InFormationBean info = new InFormationBean();
        info.setId("101");
        info.setTitle("全球市场早报");
        info.setUrl(url);
        Activity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("title", "全球市场早报").putExtra("url", url).putExtra("Info", info)).setup().get();
        assertNotNull(findText(activity.getWindow().getDecorView(), "全球市场早报"));
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.wv_article)).getLastLoadedUrl());
        tapText(activity, "收藏");
        // get(0) relies on the collect list being empty before this tap, so the first entry is the
        // one just saved.
        InFormationBean saved = InForDbManager.getInstance().getCollectInfo().get(0);
        assertEquals("101", saved.getId());
        // collect 1 marks the bean as collected; the collection screen built next reads the same
        // store and must list the title.
        assertEquals(1, saved.getCollect());
        Activity collect = Robolectric.buildActivity(CollectListActivity.class).setup().get();
        assertNotNull(findText(collect.getWindow().getDecorView(), "全球市场早报"));
    }
}
