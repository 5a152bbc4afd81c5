/*
 * Hosts a LiveListFragment inside a bare FragmentActivity with a url argument and checks its error
 * page. The page is shown when requests fail, is tapped to load the channel once serving is
 * restored, and is shown again for the portal html url, whose content is not the expected JSON.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveListFragmentTest extends AppTestCase {

    private static final String ERROR = "加载失败，点击重试";

    private static FragmentActivity host(String url) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its view exists when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static void waitFor(FragmentActivity activity, String text) throws Exception {
        final View root = activity.getWindow().getDecorView();
        waitUntil(text, () -> findText(root, text) != null);
    }

    /** Videos' error path: a 404 shows the error page and a tap on it asks again; malformed JSON shows it too. */
    @Test
    public void errorPageAndReload() throws Exception {
        // Saved before serveOnly and written back before the retry, so the tapped reload reaches
        // the served data.
        String port = System.getProperty("http.proxyPort");
        serveOnly();
        FragmentActivity activity = host(ApiConfig.cjgc);
        waitFor(activity, ERROR);
        System.setProperty("http.proxyPort", port);
        tapText(activity, ERROR);
        waitFor(activity, "全球通胀拐点已至？");
        waitFor(host("http://api.marketinfo.example/page/portal/index.html"), ERROR);
    }
}
