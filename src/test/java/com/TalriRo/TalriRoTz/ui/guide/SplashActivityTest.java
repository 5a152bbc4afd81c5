/*
 * Robolectric tests of the launcher screen. launch resolves the app's MAIN/LAUNCHER activity from
 * the package manager and builds it with that intent. The tests steer the app's HTTP requests
 * through the http.proxyPort property: to a closed port so they fail, or to a ContentServer that
 * serves a config file. handOver then waits for the screen to start the next activity and to
 * finish.
 */
package com.TalriRo.TalriRoTz.ui.guide;

import android.app.Activity;
import android.content.Intent;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.ApplicationVar;
import com.TalriRo.TalriRoTz.MainActivity;
import com.TalriRo.TalriRoTz.ui.activity.WebActivity;
import com.marketinfo.stub.ContentServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestCase {

    /**
     * Set by handOver to the intent the splash screen started.
     */
    private Intent started;

    private Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
    }

    private void handOver(final Activity splash) throws Exception {
        // The assignment inside the condition keeps the very intent that satisfied it, since each
        // get takes it off the queue.
        waitUntil("hand-over", () -> (started = shadowOf(splash).getNextStartedActivity()) != null);
        assertTrue(splash.isFinishing());
    }

    /** Launch: the launcher, unanswered, offers 重试; a retry answered with an empty xiaomi opens MainActivity. */
    @Test
    public void retryThenHome() throws Exception {
        // Saved so that the retry can use the earlier proxy again.
        String port = System.getProperty("http.proxyPort");
        // Binds a free port and closes it at once, so requests sent to that port are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        Activity splash = launch();
        // The first-launch flag is already saved when the activity is set up.
        assertTrue(ApplicationVar.getApplication().GetValue("AppIsNotFirst", false));
        idle(1500);
        // No hand-over after the failed request, only the retry button.
        assertNull(shadowOf(splash).getNextStartedActivity());
        System.setProperty("http.proxyPort", port);
        tapText(splash, "重试");
        handOver(splash);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Launch: a config whose xiaomi is set opens WebActivity with that url. */
    @Test
    public void xiaomiOpensWeb() throws Exception {
        String url = "http://api.marketinfo.example/page/portal/index.html";
        File dir = Files.createTempDirectory("cfg").toFile();
        // A config file named app-ys.txt, with the xiaomi url and a version, in a new temporary
        // folder given to the server.
        Files.write(new File(dir, "app-ys.txt").toPath(), ("{\"xiaomi\":\"" + url + "\",\"version\":\"1.0\"}").getBytes());
        ContentServer server = ContentServer.start(0, null, dir);
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            handOver(launch());
            assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(url, started.getStringExtra("url"));
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }
}
