/*
 * Opens a news page in a WebView from the URL passed in the intent, with a progress dialog shown
 * while it loads. The chrome and web view clients both receive this activity. The share button
 * hands the page's image, text and URL to a one-key share panel.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.meldavel.yunyisheng.R;

/**
 * @Description: 新闻详情
 */
public class NewsDetailActivity extends BaseActivity {
    
    /**
     * All fields are filled from intent extras in initWebView. share reads the image, content and
     * URL, so it relies on initWebView having run first.
     */
    WebView webView = null;
    String url = null;
    String title = null;
    String content = null;
    String imageUrl = null;
    
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        imageUrl = intent.getStringExtra("img");
        webView.getSettings().setJavaScriptEnabled(true);
        // Loading without cache means each visit fetches the page fresh from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);
        // The dialog is opened after loading starts, and closing it is left to the attached
        // clients.
        showProgressDialog("正在加载");
        webView.setWebChromeClient(new NewsDetailChromeClient(this)); // 读取页面进度条
        webView.setWebViewClient(new NewsDetailWebViewClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_news_detail);
        setHeaderTitle("返回");
        initWebView();
    }
    
    public void share(View view) {
        // The SDK is initialised on every share tap, right before the panel is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new NewsDetailShareCustomizer(this));
        oks.setImageUrl(imageUrl);
        oks.setText(content);
        oks.setUrl(url);        
        oks.show(this);
    }
    
}
