/*
 * Tests the login screen against a user row saved through DBManager, and the server login in
 * HomeManager. The login helper fills the account and password fields, clicks the 登录 label found
 * beside the password field, advances the main looper three seconds and returns the latest toast,
 * so each attempt reports its outcome as toast text. A successful login finishes the activity with
 * result code 11000 and the user name in the result intent. It also stores the name and password,
 * which CommonUtils then reads back.
 */
package com.TalriRo.TalriRoTz.ui;

import android.os.Looper;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.UserBean;
import com.TalriRo.TalriRoTz.db.DBManager;
import com.TalriRo.TalriRoTz.manager.HomeManager;
import com.TalriRo.TalriRoTz.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    /** Login: empty fields toast, a wrong password is refused, the right one returns 11000 with the name and stores it. */
    @Test
    public void loginChecksFieldsAndLocalAccount() {
        UserBean bean = new UserBean();
        bean.setUserId("u1");
        bean.setUserName("alice");
        bean.setPassWord("pw");
        // The account must exist before the activity starts, because the login compares the typed
        // fields against this stored row.
        DBManager.getInstance().saveUser(bean);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("账号不能为空", login(activity, "", "pw"));
        assertEquals("密码不能为空", login(activity, "alice", ""));
        assertEquals("用户名或密码错误", login(activity, "alice", "bad"));
        // A refused attempt leaves the activity open; only the matching password finishes it.
        assertFalse(activity.isFinishing());
        assertEquals("登录成功", login(activity, "alice", "pw"));
        assertTrue(activity.isFinishing());
        assertEquals(11000, shadowOf(activity).getResultCode());
        assertEquals("alice", shadowOf(activity).getResultIntent().getStringExtra("userName"));
        assertEquals("alice", CommonUtils.getUserName());
        assertEquals("pw", CommonUtils.getPassword());
    }

    /** An unknown name gives an empty bean, not a crash, and login refuses it. */
    @Test
    public void unknownNameIsRefused() {
        // getUser on a name that is not stored returns a bean with null fields rather than null,
        // and login has to treat that as a mismatch.
        UserBean nobody = DBManager.getInstance().getUser("nobody");
        assertNull(nobody.getUserName());
        assertNull(nobody.getPassWord());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("用户名或密码错误", login(activity, "nobody", "x"));
        assertFalse(activity.isFinishing());
        // After a refused login, the stored password still reads as empty.
        assertEquals("", CommonUtils.getPassword());
    }

    /** The server login toasts the server's answer. */
    @Test
    public void serverLoginShowsTheAnswer() throws Exception {
        // Resetting first keeps a toast from an earlier test from satisfying the wait below.
        ShadowToast.reset();
        HomeManager.getInstance().login("alice", "pw");
        // The server answer arrives asynchronously, so the test polls until some toast exists
        // before reading its text.
        waitUntil("answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("登录成功"));
    }

    /** Logs in with these fields; the progress dialog is never left open. */
    private static String login(LoginActivity activity, String account, String pass) {
        ShadowToast.reset();
        ((TextView) activity.findViewById(R.id.et_account)).setText(account);
        TextView etPass = (TextView) activity.findViewById(R.id.et_pass);
        etPass.setText(pass);
        // The button is looked up by its label inside the password field's parent view.
        findText((android.view.View) etPass.getParent(), "登录").performClick();
        // Three seconds of looper time lets delayed work from the click finish before the toast
        // and dialog are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Fails if the latest dialog is still showing, so every outcome, refused or successful,
        // must dismiss its progress dialog.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }
}
