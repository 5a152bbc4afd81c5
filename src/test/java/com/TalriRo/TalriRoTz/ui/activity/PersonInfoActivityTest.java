/*
 * Tests the profile screen for a user saved through DBManager, whose name and password are also
 * stored in the application values. Each field is edited through its own UI: an AlertDialog with
 * an EditText for the nickname, a popup of sex buttons, an area picker confirmed with its default
 * selection, and an album pick answered with a temporary PNG. After each step, settle advances the
 * looper two seconds and the screen field is checked. At the end the stored record must hold all
 * four new values and still keep its password.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.ApplicationVar;
import com.TalriRo.TalriRoTz.Constant;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.UserBean;
import com.TalriRo.TalriRoTz.db.DBManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PersonInfoActivityTest extends AppTestCase {

    /** Profile: nickname dialog, sex popup, area picker and album avatar all land on the logged-in user's record and screen. */
    @Test
    public void profileEditsReachUserRecord() throws Exception {
        UserBean bean = new UserBean();
        bean.setUserId("u1");
        bean.setUserName("carol");
        bean.setPassWord("pw");
        // The saved name is the one the final getUser looks up, so the edits must land on this
        // row.
        DBManager.getInstance().saveUser(bean);
        ApplicationVar.getApplication().saveValue(Constant.USERNAME, "carol");
        ApplicationVar.getApplication().saveValue(Constant.PASSWORD, "pw");
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();

        activity.findViewById(R.id.ll_nickname).performClick();
        AlertDialog nickDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nickDialog).getView()).setText("Carrie");
        nickDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Carrie", text(activity, R.id.tv_nickname));

        activity.findViewById(R.id.ll_sex).performClick();
        PopupWindow popup = shadowOf(ApplicationVar.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_female).performClick();
        settle();
        assertEquals("女", text(activity, R.id.tv_sex));
        // Choosing a sex must also dismiss the popup.
        assertFalse(popup.isShowing());

        activity.findViewById(R.id.ll_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // No selection is changed, so confirming applies the picker's default area, which is the
        // value expected below.
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        settle();
        assertEquals("江苏省常州市天宁区", text(activity, R.id.tv_area));

        activity.findViewById(R.id.ll_avatar).performClick();
        shadowOf(ApplicationVar.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_album).performClick();
        // The album choice starts an ACTION_PICK request for a result, which the test answers
        // itself below.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 8x8 PNG on disk gives the screen an image it can decode from the returned uri.
        File image = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle();
        final ImageView avatar = (ImageView) activity.findViewById(R.id.iv_avatar);
        // The avatar loads asynchronously, so the test polls until a drawable is set.
        waitUntil("the picked avatar shown", () -> avatar.getDrawable() != null);

        UserBean stored = DBManager.getInstance().getUser("carol");
        assertEquals("Carrie", stored.getNickName());
        assertEquals("女", stored.getSex());
        assertEquals("江苏省常州市天宁区", stored.getAddress());
        // The stored avatar is the file path behind the picked uri.
        assertEquals(image.getPath(), stored.getAvatar());
        // The profile edits must leave the stored password unchanged.
        assertEquals("pw", stored.getPassWord());
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
