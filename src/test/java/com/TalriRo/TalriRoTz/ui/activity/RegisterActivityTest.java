/*
 * Registers the same account name twice through the real screen and checks the toast, whether the
 * screen closes, and the password stored in the database. The second attempt must leave the first
 * password in place.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.os.Looper;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.db.DBManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestCase {

    /** Register: a new account lands in SQLite and reports success; the same name again is refused. */
    @Test
    public void registerSavesNewAccountOnce() {
        RegisterActivity first = register("bob", "pw");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(first.isFinishing());
        assertEquals("pw", DBManager.getInstance().getUser("bob").getPassWord());
        RegisterActivity again = register("bob", "other");
        assertEquals("已经注册过了", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // Still pw, so the refused registration did not overwrite the stored row.
        assertEquals("pw", DBManager.getInstance().getUser("bob").getPassWord());
    }

    private static RegisterActivity register(String name, String pass) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_account)).setText(name);
        ((TextView) activity.findViewById(R.id.et_pass)).setText(pass);
        tapText(activity, "注册");
        // The loading dialog fragment is added as soon as the tap happens; if it were absent,
        // findFragmentByTag would return null and the call would fail the test.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("loading").isAdded());
        // Advances the main looper by two seconds so that work posted with a delay after the tap
        // runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }
}
