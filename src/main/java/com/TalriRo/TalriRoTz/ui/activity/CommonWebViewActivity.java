/*
 * Shows a web page whose address and title come from the url and title extras of the launching
 * intent. initWebView configures the WebView with cache-first loading, JavaScript, DOM storage,
 * file access, geolocation and zoom, then loads the url. A WebViewClient shows a loading fragment
 * when a page starts and dismisses it when the page finishes. Links with a special prefix are not
 * loaded; handleShare turns them into a system share chooser instead.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.ui.fragment.OnProcessFragment;

public class CommonWebViewActivity extends TopBarBaseActivity {

    private String url;
    private WebView mWebView;
    private WebSettings webSettings;
    /**
     * Replaced on every onPageStarted, so onPageFinished dismisses only the fragment from the most
     * recent page start.
     */
    private OnProcessFragment loadingFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_market_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initWebView();

    }

    private void initWebView() {
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        setTopLeftButton();
        mWebView = (WebView) findViewById(R.id.mWebView);

        webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        webSettings.setJavaScriptEnabled(true);// 设置与Js交互的权限
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setGeolocationEnabled(true); //允许使用定位
        webSettings.setSupportZoom(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingFragment = showLoadingFragment();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // If no fragment has been shown yet, or dismiss throws, the exception is caught
                // here and only printed, so the callback does not crash.
                try {
                    if (loadingFragment.isAdded()) {
                        loadingFragment.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // "unsafe:" 开头的链接作为分享处理
                if (url.startsWith("unsafe:")) {
                    handleShare(url);
                    // Returning true tells the WebView the link is handled, so it does not
                    // navigate to it.
                    return true;
                }
                view.loadUrl(url);

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });

        mWebView.loadUrl(url);

    }

    private void handleShare(String urls) {
        String shares = "http://www.baidu.com";
        try {
            // Shares the text between the first url= marker and any second one, so a link ending
            // in ?url=abc shares abc; without the marker index 1 is out of range, the exception is
            // printed and the default text is kept.
            shares = urls.split("url=")[1];
        }catch (Exception e){
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shares);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));

    }

}
