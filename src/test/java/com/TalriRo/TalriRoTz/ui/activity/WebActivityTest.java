/*
 * Tests the web shell screen in two ways. The first checks that a url extra is loaded directly,
 * that without one the PORTAL address is loaded once it is fetched, and that three items of the
 * floating ball's menu reload the page, share its url and clear the cache after confirmation. The
 * second points the proxy port at a local socket that closes every connection and counts the
 * attempts, to check the pause before the failed config requests are retried.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AppTestCase {

    /**
     * The address expected when no url extra is given; the share item must also send it as
     * EXTRA_TEXT.
     */
    private static final String PORTAL = "http://api.marketinfo.example/page/portal/index.html";

    /** Web shell: a given url loads; without one the served url loads; the ball's menu refreshes, shares and clears the cache. */
    @Test
    public void loadsAndMenu() throws Exception {
        WebActivity given = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "http://api.marketinfo.example/page/a.html")).setup().get();
        assertEquals("http://api.marketinfo.example/page/a.html",
                shadowOf((WebView) given.findViewById(R.id.wv_web)).getLastLoadedUrl());

        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        final ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.wv_web));
        waitUntil("served url", () -> PORTAL.equals(web.getLastLoadedUrl()));

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The ball is the decor view's last child: its child 0 opens it, and its child 1 holds the
        // menu items.
        ViewGroup ball = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        ViewGroup menu = (ViewGroup) ball.getChildAt(1);
        // Menu items 3, 4 and 1 are tapped in this order, each after a tap that opens the ball;
        // together they must give one reload, one share intent and the cache dialog.
        int[] items = {3, 4, 1};
        for (int item : items) {
            ball.getChildAt(0).performClick();
            menu.getChildAt(item).performClick();
        }
        assertEquals(1, web.getReloadInvocations());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(PORTAL, share.getStringExtra(Intent.EXTRA_TEXT));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    /** When both config servers fail, they are asked again only after a pause. */
    @Test
    public void failedConfigIsAskedAgainAfterAPause() throws Exception {
        final AtomicInteger asked = new AtomicInteger();
        // Port 0 takes any free port. Closing the socket at the end of the try block makes accept
        // throw, which ends the thread.
        try (final ServerSocket closing = new ServerSocket(0)) {
            Thread accept = new Thread(() -> {
                while (true) {
                    try (Socket s = closing.accept()) {
                        asked.incrementAndGet();
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            // Daemon, so a blocked accept cannot keep the test JVM running.
            accept.setDaemon(true);
            accept.start();
            // The proxy port now points at this socket, which accepts and drops each connection;
            // the counter shows how many requests reached it.
            System.setProperty("http.proxyPort", String.valueOf(closing.getLocalPort()));
            Robolectric.buildActivity(WebActivity.class).setup();
            waitUntil("both servers", () -> asked.get() >= 2);
            idle(1000);
            // No new connection may arrive during the next idle second, but after five seconds of
            // main-looper time another attempt must appear.
            final int firstRound = asked.get();
            idle(1000);
            assertEquals(firstRound, asked.get());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            waitUntil("asked again", () -> asked.get() > firstRound);
        }
    }
}
