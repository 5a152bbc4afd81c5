/*
 * Shows a feedback screen with a title and back button; submitting shows a loading fragment for
 * two seconds, then a thank-you toast.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.ui.fragment.OnProcessFragment;
import com.TalriRo.TalriRoTz.utils.ToastUtil;

public class FeedBackActivity extends TopBarBaseActivity {

    private OnProcessFragment loadingFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("意见反馈");
        setTopLeftButton();
    }

    /**
     * Takes a View so it can serve as a click handler; the Handler posts to the current thread's
     * looper, and no form input is read here.
     */
    public void feedBack(View v) {
        loadingFragment = showLoadingFragment();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingFragment.dismiss();
                ToastUtil.showToast("提交成功,感谢您反馈的意见");
            }
        },2000);
    }
}
