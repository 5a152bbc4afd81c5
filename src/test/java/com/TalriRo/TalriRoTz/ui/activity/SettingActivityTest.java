/*
 * Walks the settings screen end to end. It seeds a 2 KB file in the image disk cache and stores
 * credentials, then checks the cache label and the version, clears the cache, opens the profile
 * and logs out. Each confirmation is made by pressing the positive button of the latest alert
 * dialog and then idling the main looper.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.app.AlertDialog;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.ApplicationVar;
import com.TalriRo.TalriRoTz.Constant;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.utils.CommonUtils;
import com.TalriRo.TalriRoTz.utils.GlideCacheUtil;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestCase {

    /** Settings: cache size shown and cleared, profile row, version, logout clears the password with result 10000. */
    @Test
    public void settingsCacheProfileVersionLogout() throws Exception {
        final ApplicationVar app = ApplicationVar.getApplication();
        // Uses the image library's default internal disk cache directory under the app cache, so
        // the size reading includes this file.
        File cache = new File(app.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
        cache.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(cache, "img.0"));
        // 2048 bytes shows as 2.0KB, since 2048 ÷ 1024 = 2.0.
        out.write(new byte[2048]);
        out.close();
        app.saveValue(Constant.USERNAME, "dave");
        app.saveValue(Constant.PASSWORD, "pw");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView tvCache = (TextView) activity.findViewById(R.id.tv_cache);
        assertEquals("2.0KB", tvCache.getText().toString());
        assertEquals("当前版本:1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        activity.findViewById(R.id.ll_clear_cache).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // The label and the disk size are checked separately. The label must change once the
        // looper idles, while the test waits for the files until the size reads 0.0B.
        assertNotEquals("2.0KB", tvCache.getText().toString());
        waitUntil("disk cache cleared", () -> "0.0B".equals(GlideCacheUtil.getCacheSize(app)));

        activity.findViewById(R.id.ll_info).performClick();
        assertEquals(PersonInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ll_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", CommonUtils.getPassword());
        // Logout ends the screen with result code 10000 and empties the stored password; the
        // username seeded above is not checked.
        assertEquals(10000, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
