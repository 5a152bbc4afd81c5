/*
 * Runs the app once under Robolectric without making any assertions. It sends HTTP through a local
 * content server by setting the proxy properties, and resolves the launcher activity from the
 * manifest. It then polls the main looper until that activity asks to start another, and builds
 * the second one by hand. Finally it dumps the visible texts and renders the decor view into a
 * PNG. The server is stopped whatever the outcome.
 */
package com.TalriRo.TalriRoTz;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marketinfo.stub.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): serves the content stand-in, starts the manifest's launcher activity,
 * does the host's part of handing over to the activity it starts, then prints the screen the user
 * sees and saves a screenshot under target/screens/. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server choose a free port, which getPort then reads back.
        ContentServer server = ContentServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
            // Takes the first matching activity; an empty result would throw here.
            Activity activity = start(Class.forName(found.get(0).activityInfo.name), launch);
            Intent next = null;
            // Polls up to 200 times at 50 ms each, about 10 s, for the launcher activity to
            // request its successor. Robolectric only records that intent, so the code starts the
            // activity itself.
            for (int i = 0; i < 200 && next == null; i++) {
                idle(50);
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                activity = start(Class.forName(next.getComponent().getClassName()), next);
                // Sixty rounds of 50 ms, about 3 s, give the second activity's network loads time
                // to arrive.
                for (int i = 0; i < 60; i++) {
                    idle(50);
                }
            }
            System.out.println("Resumed: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            System.out.println("Screenshot: " + screenshot(root, activity.getClass().getSimpleName()));
        } finally {
            server.stop();
        }
    }

    private static Activity start(Class<?> cls, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible.
        return (Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
    }

    private static void idle(long millis) throws InterruptedException {
        // Runs the tasks already queued on the main thread, then sleeps so background network
        // threads can post their results.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so only visible wording is printed; hidden subtrees were
        // already cut off above.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static File screenshot(View root, String name) throws Exception {
        // The root must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
