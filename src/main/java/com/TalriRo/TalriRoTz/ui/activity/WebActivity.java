/*
 * Hosts one full-screen WebView whose first page comes either from the launch intent or, when that
 * is absent, from MvpPresenter calling back showData. Each url passed to loadHome becomes homeUrl,
 * which the home and share items reuse. Back navigation, from both the system key and the
 * float-ball item, walks the WebView history and only asks about exiting when no history is left.
 * A single TipDialog serves both confirmations: the tag given to show comes back in onEnsureClick
 * to pick the action.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.ui.web.MvpPresenter;
import com.TalriRo.TalriRoTz.ui.web.MvpView;
import com.TalriRo.TalriRoTz.ui.web.webUtils.FloatActionBarUtil;
import com.TalriRo.TalriRoTz.ui.web.webUtils.TipDialog;
import com.TalriRo.TalriRoTz.utils.ToastUtil;

/**
 * Full-screen web shell. Loads the "url" extra, or without one the url that MvpPresenter fetches.
 * The float-ball menu clears the cache, goes back, home, refreshes, forward and shares; TipDialog
 * confirms clearing the cache and leaving.
 */
public class WebActivity extends AppCompatActivity implements MvpView, FloatActionBarUtil.OnItemClickListener,
        TipDialog.OnEnsureClickListener, TipDialog.OnCancelClickListener {

    /**
     * Tags passed to TipDialog.show and returned in onEnsureClick, telling which question the user
     * confirmed.
     */
    private static final int TAG_CLEAR_CACHE = 0;
    private static final int TAG_EXIT = 1;

    private WebView webView;
    private MvpPresenter presenter;
    private FloatActionBarUtil floatActionBarUtil;
    private TipDialog tipDialog;
    /**
     * The first url loaded; the home item goes back to it.
     */
    private String homeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this comes before
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web);

        webView = (WebView) findViewById(R.id.wv_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links stay inside this WebView.
        webView.setWebViewClient(new WebViewClient());

        tipDialog = new TipDialog(this);
        tipDialog.setOnEnsureClickListener(this);
        tipDialog.setOnCancelClickListener(this);

        floatActionBarUtil = new FloatActionBarUtil(this);
        floatActionBarUtil.setOnItemClickListener(this);
        floatActionBarUtil.show();

        // A non-empty extra wins. The presenter is created only without one, so otherwise it stays
        // null and onDestroy skips detachView.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            loadHome(url);
        } else {
            presenter = new MvpPresenter(this);
            presenter.requestUrl();
        }
    }

    private void loadHome(String url) {
        // Trimmed so stray spaces around the address do not reach loadUrl. The trimmed value is
        // the one the home and share items reuse.
        homeUrl = url.trim();
        webView.loadUrl(homeUrl);
    }

    @Override
    public void showData(String url) {
        // Only a web address (http/https) is loaded.
        if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url.trim()) && !isFinishing()) {
            // The url can arrive after the screen has started finishing; the isFinishing check
            // skips loading into a closing screen.
            loadHome(url);
        }
    }

    /**
     * Float-ball menu: 0 clear cache, 1 back, 2 home, 3 refresh, 4 forward, 5 share.
     */
    @Override
    public void onClick(int position) {
        switch (position) {
            case 0:
                tipDialog.show("确定清除缓存吗？", TAG_CLEAR_CACHE);
                break;
            case 1:
                goBack();
                break;
            case 2:
                // homeUrl is still null while no url has been loaded, for example while the
                // presenter's request is pending, so the item does nothing then.
                if (homeUrl != null) {
                    webView.loadUrl(homeUrl);
                }
                break;
            case 3:
                webView.reload();
                break;
            case 4:
                // Runs only when there is forward history to move to.
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case 5:
                share();
                break;
        }
    }

    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // At the start of the history, back asks before closing instead of finishing at once.
            tipDialog.show("确定退出吗？", TAG_EXIT);
        }
    }

    private void share() {
        // getUrl is null before any page has loaded, so homeUrl is the fallback. That fallback can
        // itself still be null.
        String url = webView.getUrl() != null ? webView.getUrl() : homeUrl;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        try {
            // When no app accepts a text/plain share, ActivityNotFoundException is thrown and only
            // logged.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEnsureClick(int tag) {
        if (tag == TAG_CLEAR_CACHE) {
            // The argument true also deletes the cache files on disk, not only the cache held in
            // memory.
            webView.clearCache(true);
            ToastUtil.showToast("缓存已清除");
        } else if (tag == TAG_EXIT) {
            finish();
        }
    }

    @Override
    public void onCancelClick(int tag) {
        // Cancelling leaves the page as it is; the dialog closes itself.
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish, so the system back key behaves exactly like the menu's back
        // item.
        goBack();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        // Releases the WebView after the presenter is detached; webView must not be used after
        // this call.
        webView.destroy();
        super.onDestroy();
    }
}
