/*
 * Shows a web page in a WebView, with the URL and title taken from the "url" and "title" intent
 * extras. The title goes to the title bar. The share button is wired up only when the title equals
 * "关于我们" and is hidden otherwise. onDestroy clears the share listeners only if that branch created
 * the share helper.
 */
package com.valrania.driver.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.valrania.driver.R;
import com.valrania.driver.util.ShareHelper;

public class InternetActivity extends BaseActivity {
	private WebView webView;
	private ImageButton shareButton;
	ShareHelper shareHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 接收bundle内容
		Intent intent = getIntent();
		// The extras are read before super.onCreate, which works because getIntent already returns
		// the launching intent.
		String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_internet);

		// 标题栏
		initTitleBar(title);
		// 分享按钮
		shareButton = (ImageButton) findViewById(R.id.ibtnShare);

		// 分享按钮配置
		if (title.equals("关于我们")) {
			shareHelper = new ShareHelper(this);
			shareButton.setOnClickListener(new InternetShareClickListener(this));
		} else {
			// INVISIBLE rather than GONE keeps the button's space in the title bar.
			shareButton.setVisibility(View.INVISIBLE);
		}

		// webView
		webView = (WebView) findViewById(R.id.wvInternet);
		webView.setWebViewClient(new InternetWebViewClient(this));

		// 根据相应URL加载网页
		loadPage(url);
	}

	// 显示网页
	private void loadPage(String url) {
		WebSettings webSettings = webView.getSettings();
		// JavaScript is enabled before loadUrl, so scripts on the first page load run.
		webSettings.setJavaScriptEnabled(true);
		// 是否显示变倍按钮
		webSettings.setBuiltInZoomControls(false);
		webView.loadUrl(url);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// shareHelper is non-null only for the about page, so other pages skip the cleanup.
		if (shareHelper != null) {
			shareHelper.umSocialService.getConfig().cleanListeners();
		}
	}
}
