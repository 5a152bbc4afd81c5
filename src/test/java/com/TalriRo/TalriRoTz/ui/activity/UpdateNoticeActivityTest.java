/*
 * Opens the update-notice screen with an updateUrl extra, checks that the url is displayed, and
 * checks that tapping 立即更新 starts an ACTION_VIEW intent whose data is that same url.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.content.Intent;

import com.TalriRo.TalriRoTz.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class UpdateNoticeActivityTest extends AppTestCase {

    /** Update notice: the updateUrl extra shows, and 立即更新 opens it with ACTION_VIEW. */
    @Test
    public void showsAndOpensUrl() {
        String url = "http://api.marketinfo.example/page/update.html";
        UpdateNoticeActivity activity = Robolectric.buildActivity(UpdateNoticeActivity.class,
                new Intent().putExtra("updateUrl", url)).setup().get();
        assertNotNull(findText(activity.getWindow().getDecorView(), url));
        tapText(activity, "立即更新");
        // Robolectric records started intents instead of launching them, so the next one is the
        // view intent from the tap.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }
}
