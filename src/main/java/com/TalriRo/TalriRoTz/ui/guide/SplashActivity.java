/*
 * Shows the splash layout, records that the app has been entered, then fetches a remote config
 * with OkGo and routes on it. A network URL in the response opens WebActivity with that URL;
 * anything else opens MainActivity. Either way this screen then finishes. The retry text view runs
 * the same request again.
 */
package com.TalriRo.TalriRoTz.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.ApplicationVar;
import com.TalriRo.TalriRoTz.MainActivity;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.UrlData;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.TalriRo.TalriRoTz.ui.activity.UpdateNoticeActivity;
import com.TalriRo.TalriRoTz.ui.activity.WebActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 闪屏页
 *
 */
public class SplashActivity extends Activity implements View.OnClickListener {

	private ImageView mSplash;
	private LinearLayout llNet;
	private TextView tvTry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// These views are bound before requestUrl runs because its success callback changes their
		// visibility.
		mSplash = (ImageView) findViewById(R.id.mSplashView);
		llNet = (LinearLayout) findViewById(R.id.ll_net_error);
		tvTry = (TextView) findViewById(R.id.tv_try);
		tvTry.setOnClickListener(this);
		//存取一个值标明已经进入到应用内
		ApplicationVar.getApplication().saveValue("AppIsNotFirst", true);
		//访问网络请求到首页URL
		requestUrl();
	}

	/**
	 * 跳转到应用升级Activity
	 */
	private void showUpdateDialog(String mDownLoadUrl) {
		Intent intent = new Intent(this, UpdateNoticeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The download URL is passed under the "updateUrl" extra key.
		intent.putExtra("updateUrl",mDownLoadUrl);
		startActivity(intent);
	}

	private void requestUrl() {
		// The request is tagged with this activity so OkGo can cancel it by tag. retryCount(1)
		// allows one extra attempt after a failure.
		OkGo.<UrlData>get("http://config.example/app-ys.txt")
				.tag(this)
				.retryCount(1)
				.execute(new JsonCallback<UrlData>() {
					@Override
					public void onSuccess(Response<UrlData> response) {
						super.onSuccess(response);
						// A successful response shows the splash image and hides the error row, so
						// a retry that succeeds restores the normal view.
						mSplash.setVisibility(View.VISIBLE);
						llNet.setVisibility(View.GONE);
						// An exception while reading the body, such as a null body, is printed and
						// caught, and no navigation happens.
						try {
							UrlData data = response.body();
							String xiaomi = data.getXiaomi();
							//有网址(http/https)则打开网页，否则进入首页
							if (URLUtil.isNetworkUrl(xiaomi)) {
								startActivity(new Intent(SplashActivity.this, WebActivity.class)
										.putExtra("url", xiaomi));
								// Finishing removes the splash from the back stack, so Back from
								// the web page does not return here.
								finish();
							}else {
								jumpToHome();
							}
					} catch(Exception e){
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Response<UrlData> response) {
					super.onError(response);
				}
			});
	}

	private void jumpToHome() {
		//进入首页
		startActivity(new Intent(SplashActivity.this, MainActivity.class));
		finish();
	}

	@Override
	public void onClick(View view) {
		// Only the retry view has a case; other ids do nothing.
		switch (view.getId()) {
			case R.id.tv_try://再次尝试请求
				requestUrl();
				break;
		}
	}
}
