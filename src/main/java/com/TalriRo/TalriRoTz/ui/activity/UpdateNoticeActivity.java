/*
 * Shows an update address passed in by the launching intent and, on the button, hands that address
 * to whatever app handles ACTION_VIEW for it. The screen only displays and forwards the address.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;

/**
 * Update notice: shows the "updateUrl" extra and opens it with ACTION_VIEW on 立即更新.
 */
public class UpdateNoticeActivity extends Activity {

    private String updateUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_notice);
        updateUrl = getIntent().getStringExtra("updateUrl");
        TextView tvUrl = (TextView) findViewById(R.id.tv_update_url);
        Button btnUpdate = (Button) findViewById(R.id.btn_update);
        // A missing extra gives null, which the TextView shows as empty text.
        tvUrl.setText(updateUrl);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null or empty means there is nothing to open, so the tap does nothing.
                if (TextUtils.isEmpty(updateUrl)) {
                    return;
                }
                // Without an app for the address's scheme, startActivity throws
                // ActivityNotFoundException. Catching it keeps the screen open and only logs the
                // error.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
