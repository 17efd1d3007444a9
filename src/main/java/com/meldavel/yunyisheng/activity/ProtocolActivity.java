/*
 * Shows the service agreement by loading its fixed URL in a WebView. A cached copy is used when
 * there is one, and otherwise the page comes from the network.
 */
package com.meldavel.yunyisheng.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.d.ApiUrls;

/**
 * @Description: 服务协议
 */
public class ProtocolActivity extends BaseActivity {
    
    private WebView webView = null;
    
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl(ApiUrls.protocolUrl);
        // The client receives this activity so page events can act on it.
        webView.setWebViewClient(new ProtocolWebViewClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        initWebView();
    }
}
