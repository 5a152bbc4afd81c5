/*
 * Settings screen that shows the Glide image cache size and the app version, with rows for
 * clearing the cache, opening PersonInfoActivity and logging out. Clicks from each row go through
 * a single onClick switch, and the clear and logout actions each ask for confirmation in a dialog
 * first.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.ApplicationVar;
import com.TalriRo.TalriRoTz.Constant;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.utils.CommonUtils;
import com.TalriRo.TalriRoTz.utils.GlideCacheUtil;
import com.TalriRo.TalriRoTz.utils.ToastUtil;

public class SettingActivity extends TopBarBaseActivity implements View.OnClickListener {

    private LinearLayout ll_logout;

    private TextView tv_cache;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        LinearLayout ll_clear_cache = (LinearLayout) findViewById(R.id.ll_clear_cache);
        LinearLayout ll_info = (LinearLayout) findViewById(R.id.ll_info);
        LinearLayout ll_version = (LinearLayout) findViewById(R.id.ll_version);
        ll_logout = (LinearLayout) findViewById(R.id.ll_logout);
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        tv_cache = (TextView) findViewById(R.id.tv_cache);

        ll_clear_cache.setOnClickListener(this);
        ll_version.setOnClickListener(this);
        ll_info.setOnClickListener(this);
        ll_logout.setOnClickListener(this);

        // The cache size is computed once when the screen opens; afterwards the label is only
        // blanked by the clear action, never recomputed.
        String size = GlideCacheUtil.getCacheSize(SettingActivity.this);
        tv_cache.setText(size);

        // Version text is read through CommonUtils.getVersionName and prefixed with a fixed label.
        tv_version.setText("当前版本:" + CommonUtils.getVersionName(this));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_clear_cache:
                showClearDialog();
                break;
            case R.id.ll_info:
                startActivity(new Intent(this, PersonInfoActivity.class));
                break;
            case R.id.ll_logout:
                logout();
                break;
        }
    }

    /**
     * Logout removes only the stored password, leaving the saved user name in place.
     */
    private void logout() {
        new AlertDialog.Builder(this).setMessage("确认退出?")
                .setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApplicationVar.getApplication().clear(Constant.PASSWORD);
                ToastUtil.showToast("退出成功");
                // Result code 10000 goes back to an activity that started this one with
                // startActivityForResult, before this screen closes.
                setResult(10000);
                finish();
            }
        }).show();
    }

    private void showClearDialog() {

        new AlertDialog.Builder(this).setMessage("清除缓存")
                .setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears all of Glide's image caches, then blanks the size label instead of
                // measuring it again.
                GlideCacheUtil.clearImageAllCache(SettingActivity.this);
                tv_cache.setText("");
            }
        }).show();
    }
}
