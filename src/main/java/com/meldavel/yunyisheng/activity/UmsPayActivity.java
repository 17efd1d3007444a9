/*
 * Creates a WebView as the whole screen, enables JavaScript and POSTs the intent's "postData"
 * string to AppConfig.UMS_PAY_URL. Leaving with back also sends message 10005 to the application's
 * shared Handler.
 */
package com.meldavel.yunyisheng.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meldavel.yunyisheng.YsApplication;
import com.meldavel.yunyisheng.utils.AppConfig;

import org.apache.http.util.EncodingUtils;

/**
 * Posts the payment data passed in the intent to the payment page in a WebView.
 */
public class UmsPayActivity extends BaseActivity {

	WebView webView;
	private YsApplication app;
	private Handler handler;

	/**
	 * handler is set in onCreate only after initWebView, so this must not run before onCreate
	 * completes.
	 */
	void postMessage(Object data, int msg_id) {
		Message message = new Message();
		message.what = msg_id;
		message.obj = data;
		handler.sendMessage(message);
	}

	private void initWebView() {
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 设置支持js
		webView.getSettings().setJavaScriptEnabled(true);
		// 获得焦点
		webView.requestFocus();
		
		String postData = this.getIntent().getStringExtra("postData");
		// Removes the WebView interface named searchBoxJavaBridge_ before the post, with
		// JavaScript already enabled above.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.postUrl(AppConfig.UMS_PAY_URL, EncodingUtils.getBytes(postData,
				"base64"));
		webView.setWebViewClient(new UmsPayWebViewClient(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Sent after super.onBackPressed, which starts finishing this activity; the payload is an
		// empty string.
		postMessage("", 10005);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The WebView must exist before initWebView, which configures it and starts the post.
		webView = new WebView(this);
		setContentView(webView);
		initWebView();

		app = (YsApplication) getApplication();
		handler = app.getHandler();
	}
}
