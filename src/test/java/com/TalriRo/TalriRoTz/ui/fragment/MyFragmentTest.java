/*
 * A single Robolectric test that opens the "我的" page of MainActivity and taps its controls. press
 * asserts the class of each started activity. The login result is fed back through receiveResult,
 * and the push switch is checked through the values saved in ApplicationVar.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.ApplicationVar;
import com.TalriRo.TalriRoTz.Constant;
import com.TalriRo.TalriRoTz.MainActivity;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.ui.LoginActivity;
import com.TalriRo.TalriRoTz.ui.activity.AboutUsActivity;
import com.TalriRo.TalriRoTz.ui.activity.CollectListActivity;
import com.TalriRo.TalriRoTz.ui.activity.FeedBackActivity;
import com.TalriRo.TalriRoTz.ui.activity.HistoryActivity;
import com.TalriRo.TalriRoTz.ui.activity.PersonInfoActivity;
import com.TalriRo.TalriRoTz.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends AppTestCase {

    /** My page: avatar opens login (then shows the name) or the profile, rows open their screens, rate without a store toasts, push off confirms and saves, push on saves. */
    @Test
    public void myPageRowsAndPushSwitch() {
        // With checkActivities on, starting an intent that no declared activity resolves throws;
        // this is how the rating row comes to show its no-store toast.
        shadowOf(ApplicationVar.getApplication()).checkActivities(true);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapText(activity, "我的");
        assertNotNull(findText(activity.getWindow().getDecorView(), "给个好评"));
        // With no password saved, the avatar opens login; press hands back that intent so its
        // result can be delivered.
        Intent login = press(activity, R.id.iv_head, LoginActivity.class);
        // Returns to the activity a result with request code 11000 and a userName extra; the page
        // must then show that name.
        shadowOf(activity).receiveResult(login, 11000, new Intent().putExtra("userName", "alice"));
        assertNotNull(findText(activity.getWindow().getDecorView(), "alice"));
        // Once a password is saved, the same avatar tap must open the profile instead of login.
        ApplicationVar.getApplication().saveValue(Constant.PASSWORD, "pw");
        press(activity, R.id.iv_head, PersonInfoActivity.class);
        press(activity, R.id.ll_feedback, FeedBackActivity.class);
        press(activity, R.id.ll_collect, CollectListActivity.class);
        press(activity, R.id.ll_history, HistoryActivity.class);
        press(activity, R.id.ll_setting, SettingActivity.class);
        press(activity, R.id.ll_about_us, AboutUsActivity.class);
        tapText(activity, "给个好评");
        assertEquals("没有安装应用市场", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.switch_push).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("关闭推送后将不能收到最新的期货行情消息!您确定要关闭吗？",
                shadowOf(dialog).getMessage().toString());
        // Only the confirm button turns push off; the dialog stands between the tap and the save.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) before the value is read.
        idle(0);
        // The default of true means false can only come from a saved value.
        assertFalse(ApplicationVar.getApplication().GetValue("push", true));
        // Turning push back on asks nothing; the default of false proves that true was saved.
        activity.findViewById(R.id.switch_push).performClick();
        assertTrue(ApplicationVar.getApplication().GetValue("push", false));
    }

    /**
     * Taps the view, takes the next started intent and checks its target class; it fails if
     * nothing was started.
     */
    private static Intent press(Activity activity, int id, Class<?> expected) {
        activity.findViewById(id).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }
}
