/*
 * Starts CommonWebViewActivity with a title extra and a url extra, and checks that the title
 * reaches the top bar and the WebView loads that url. It then passes the web client a link with
 * the unsafe:share prefix. The client must intercept it and start a chooser wrapping an
 * ACTION_SEND intent whose text is the part after url=.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonWebViewActivityTest extends AppTestCase {

    /** Web page: title in the top bar, url loaded, an unsafe: link starts a share. */
    @Test
    public void pageLoadsAndSharesUnsafeLinks() {
        String url = "http://api.marketinfo.example/page/comment/2.html";
        Activity activity = Robolectric.buildActivity(CommonWebViewActivity.class, new Intent()
                .putExtra("title", "黄金长期上涨逻辑未变").putExtra("url", url)).setup().get();
        assertEquals("黄金长期上涨逻辑未变",
                ((android.widget.TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        WebView web = activity.findViewById(R.id.mWebView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A true result means the WebView does not navigate to the link and the client handles it
        // instead.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "unsafe:share?url=" + url));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
