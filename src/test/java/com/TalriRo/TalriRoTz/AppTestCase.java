package com.TalriRo.TalriRoTz;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.db.DBManager;
import com.TalriRo.TalriRoTz.db.DbOpenHelper;
import com.TalriRo.TalriRoTz.db.InForDbManager;
import com.TalriRo.TalriRoTz.manager.CalendarMgr;
import com.TalriRo.TalriRoTz.manager.GlobalMgr;
import com.TalriRo.TalriRoTz.manager.HomeManager;
import com.TalriRo.TalriRoTz.manager.LiveMgr;
import com.TalriRo.TalriRoTz.manager.NewsDetailMgr;
import com.TalriRo.TalriRoTz.ui.fragment.OnProcessFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.marketinfo.stub.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the app's tests: the content stand-in serves every host through the proxy
 * properties, and the singletons that Robolectric keeps between tests start afresh for each one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Started once and shared by every test in the process; servers from serveOnly belong to a
     * single test.
     */
    private static ContentServer server;
    private ContentServer own;

    @Before
    public void startContentAndReset() throws Exception {
        if (server == null) {
            server = ContentServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is set again each test because serveOnly points it at another server.
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // Static fields of a class's own type hold its singleton; nulling them makes the next
        // access build a fresh one. Glide and its disk cache wrapper are included so that image
        // state does not leak between tests.
        for (Class<?> manager : new Class<?>[]{CalendarMgr.class, GlobalMgr.class, HomeManager.class,
                LiveMgr.class, NewsDetailMgr.class, DbOpenHelper.class, Glide.class, DiskLruCacheWrapper.class}) {
            for (Field field : manager.getDeclaredFields()) {
                if (field.getType() == manager && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // These two are replaced with new instances rather than nulled.
        setStatic(DBManager.class, "dbMgr", new DBManager());
        setStatic(InForDbManager.class, "dbMgr", new InForDbManager());
    }

    @After
    public void stopOwnContent() {
        // Only the per-test server is stopped; the shared one keeps running.
        if (own != null) {
            own.stop();
        }
    }

    /** Points the app, for the rest of the test, at a stand-in that serves only these files (name, content, ...). */
    protected void serveOnly(String... files) throws Exception {
        // A second call in the same test replaces the earlier server.
        stopOwnContent();
        File dir = Files.createTempDirectory("data").toFile();
        // Arguments come in pairs of name then content, e.g. serveOnly("a.json", "{}"). An odd
        // count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < files.length; i += 2) {
            Files.write(new File(dir, files[i]).toPath(), files[i + 1].getBytes("UTF-8"));
        }
        own = ContentServer.start(0, dir);
        System.setProperty("http.proxyPort", String.valueOf(own.getPort()));
    }

    /** The loading dialogs (OnProcessFragment) still added anywhere in this activity. */
    protected static int loadingDialogs(FragmentActivity activity) {
        return loadingDialogs(activity.getSupportFragmentManager());
    }

    private static int loadingDialogs(FragmentManager manager) {
        int n = 0;
        // Child fragment managers are searched too. Fragments that are removed but still listed
        // are not counted.
        for (Fragment f : manager.getFragments()) {
            n += (f instanceof OnProcessFragment && f.isAdded() ? 1 : 0)
                    + loadingDialogs(f.getChildFragmentManager());
        }
        return n;
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper for about the given time, letting the stand-in server answer. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The loop runs at least once, even for 0. The sleeps give the server and network threads
        // time to post their answers.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        // A last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // After 10 s fail() throws an AssertionError naming the condition.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The shown TextView under root whose text is the given one, or null. */
    protected static TextView findText(View root, String text) {
        // Hidden subtrees are skipped; the first match in depth-first order wins.
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's drag on the view through these heights: down at the first, up at the last. */
    protected static void drag(View view, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // One height gives only a down event; two give down then up. Events are 20 ms apart at
            // x = 100.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0));
        }
    }

    /** Presses the shown view with that text, or its nearest clickable parent, as a user's tap. */
    protected static void tapText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no shown text " + text);
        }
        // Walks up to the nearest clickable ancestor. If none is found, the topmost view is
        // clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
