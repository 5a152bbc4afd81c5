/*
 * Tests the video detail screen, opened with a video id and a page url. It waits until seven
 * recommendation rows are bound, then checks the title, the play count and one recommended title.
 * Clicking the first row must switch the player's title to that video. The comment helper opens
 * the input dialog from the comment field, types a message and sends it. Without a stored login
 * the send shows a login prompt; once USERNAME and PASSWORD are saved in the application, it shows
 * the pending-review message after two seconds.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.ApplicationVar;
import com.TalriRo.TalriRoTz.Constant;
import com.TalriRo.TalriRoTz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveDetailActivityTest extends AppTestCase {

    /** Video detail: title, play count and recommended rows of the vid; a row switches the video; a comment needs a login. */
    @Test
    public void detailRecommendAndComment() throws Exception {
        final LiveDetailActivity activity = Robolectric.buildActivity(LiveDetailActivity.class, new Intent()
                .putExtra("id", "v101").putExtra("url", "http://api.marketinfo.example/page/video/v101.html")).setup().get();
        final ViewGroup rows = (ViewGroup) activity.findViewById(R.id.ll_recommend);
        // The rows load asynchronously; requiring exactly seven also fails if rows are missing or
        // bound twice.
        waitUntil("detail", () -> rows.getChildCount() == 7);
        assertEquals("欧元走势深度解码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2200", ((TextView) activity.findViewById(R.id.tv_play_count)).getText().toString());
        assertNotNull(findText(rows, "央行干预汇市案例"));

        // The click goes to the row's content view, not to the row itself.
        rows.getChildAt(0).findViewById(R.id.ll_recommend_content).performClick();
        assertEquals("美元指数技术分析",
                ((JZVideoPlayerStandard) activity.findViewById(R.id.videoplayer)).titleTextView.getText().toString());

        comment(activity);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Saving both values is enough for the next send to pass the login check.
        ApplicationVar.getApplication().saveValue(Constant.USERNAME, "trader");
        ApplicationVar.getApplication().saveValue(Constant.PASSWORD, "secret");
        comment(activity);
        // The submit answer is delayed, so looper time is advanced before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交成功,等待审核", ShadowToast.getTextOfLatestToast());
    }

    private static void comment(LiveDetailActivity activity) {
        activity.findViewById(R.id.et_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_input_message)).setText("好节目");
        dialog.findViewById(R.id.btn_send).performClick();
        // Runs the posted work so the send's result is dispatched before the caller checks the
        // toast.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
