/*
 * Checks feedback submission and the about screen. Tapping 提交 must show the DialogFragment tagged
 * loading with no toast yet. After two seconds of looper time the thanks toast appears and the
 * fragment is gone from the manager. The about screen's content must be the app_name string
 * followed directly by the about_us string.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedBackActivityTest extends AppTestCase {

    /** Feedback / about: submit shows the loading dialog then thanks; about shows app name and text. */
    @Test
    public void feedbackSubmitAndAboutText() {
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        tapText(feedBack, "提交");
        DialogFragment loading = (DialogFragment) feedBack.getSupportFragmentManager().findFragmentByTag("loading");
        assertTrue(loading.getDialog().isShowing());
        // No toast before the looper runs shows that the thanks is shown after a delay, not at tap
        // time.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交成功,感谢您反馈的意见", ShadowToast.getTextOfLatestToast());
        // Finding nothing by the tag means the dialog was removed from the manager, not just
        // hidden.
        assertNull(feedBack.getSupportFragmentManager().findFragmentByTag("loading"));

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name) + about.getString(R.string.about_us),
                ((TextView) about.findViewById(R.id.tv_content)).getText().toString());
        // The about title label must also appear somewhere in the window.
        assertNotNull(findText(about.getWindow().getDecorView(), "关于我们"));
    }
}
