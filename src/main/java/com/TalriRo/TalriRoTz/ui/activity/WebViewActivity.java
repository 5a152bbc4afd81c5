/*
 * Article screen built on TopBarBaseActivity, whose onCreate places activity_web_view under the
 * top bar before calling init, so findViewById in init reaches the WebView. The collect button
 * appears only when the launching intent carries an InFormationBean. Tapping it marks that object
 * as collected and saves it through InForDbManager.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.InFormationBean;
import com.TalriRo.TalriRoTz.db.InForDbManager;
import com.TalriRo.TalriRoTz.utils.ToastUtil;

/**
 * Article page: the "title" extra in the bar and the "url" extra in a WebView. With an "Info" extra
 * the top-right 收藏 saves that item as collected.
 */
public class WebViewActivity extends TopBarBaseActivity {

    private WebView mWebView;

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("title"));
        setTopLeftButton();

        // Final so the click listener can use it. Null means there is no item to save, so no right
        // button is shown at all.
        final InFormationBean info = (InFormationBean) getIntent().getSerializableExtra("Info");
        if (info != null) {
            setTopRightButton("收藏", new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marked before saving so the stored row records the item as collected. Each
                    // tap repeats both the mark and the save.
                    info.setCollect(1);
                    InForDbManager.getInstance().saveInfo(info);
                    ToastUtil.showToast("已收藏");
                }
            });
        }

        mWebView = (WebView) findViewById(R.id.wv_article);
        // Same settings as WebActivity: JavaScript and DOM storage on, and pages scaled to fit the
        // screen width.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Links open inside this WebView instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // mWebView is null if init never set it. Otherwise the page history is walked back before
        // the screen is allowed to close.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check mirrors onBackPressed, so destroy is only called on a WebView that init
        // created.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
