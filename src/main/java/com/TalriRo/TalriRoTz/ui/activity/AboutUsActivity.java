/*
 * Shows an about screen: init sets the title and back button, then fills one text view with the
 * app_name string followed by the about_us string.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;

public class AboutUsActivity extends TopBarBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("关于我们");
        setTopLeftButton();
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.app_name) + getString(R.string.about_us));
    }
}
