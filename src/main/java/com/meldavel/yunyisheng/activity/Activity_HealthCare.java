/*
 * Shows a web page in one of four tabs, each tab being a type value on the season URL plus the
 * current token. onCreate binds the tab buttons to onClick and loads type 1. onClick resets every
 * tab background, marks the tapped tab, records its query in currentQuery and loads its URL
 * through loadPage. newLeftClick rebuilds the tab's URL from baseUrl, currentQuery and the token
 * to decide between leaving the screen and going back in the WebView.
 */
package com.meldavel.yunyisheng.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.d.ApiUrls;

public class Activity_HealthCare extends BaseActivity implements
        View.OnClickListener {
    /**
     * Query of the selected tab, kept in step with the URL that loadPage receives so that
     * newLeftClick can rebuild that URL exactly.
     */
    private String currentQuery = "type=1";
    /**
     * Set at the end of onCreate to the season URL plus "?"; it is empty until then.
     */
    private String baseUrl = "";

    private Button type1Button, type2Button, type3Button, type4Button;

    WebView webView;

    /**
     * Each call turns on JavaScript, disables the cache, loads the URL, shows a progress dialog
     * and installs new chrome and view clients, replacing the ones set by earlier calls.
     */
    public void loadPage(String url) {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);

        showProgressDialog("\u6b63\u5728\u52a0\u8f7d");

        webView.setWebChromeClient(new HealthCareChromeClient(Activity_HealthCare.this));
        webView.setWebViewClient(new HealthCareWebViewClient(Activity_HealthCare.this));
    }

    /**
     * Gives every tab the unchecked background so that onClick can then mark exactly one.
     */
    public void resetTabBackgrounds() {
        type1Button.setBackgroundResource(R.drawable.btn_white_normal);
        type2Button.setBackgroundResource(R.drawable.btn_white_normal);
        type3Button.setBackgroundResource(R.drawable.btn_white_normal);
        type4Button.setBackgroundResource(R.drawable.btn_white_normal);
    }

    /**
     * The token is read again at the time of the press, so if it changed after the page loaded,
     * the URLs differ and the WebView goes back instead.
     */
    @Override
    public void newLeftClick(View v) {
        // The back action leaves the screen only when the WebView is exactly on the tab's page,
        // e.g. seasonUrl + "?" + "type=2" + "&token=...". Otherwise it steps back in WebView
        // history.
        if (webView.getUrl().equals(baseUrl + currentQuery + "&token=" + getAuthToken())) {
            super.newLeftClick(v);
        } else {
            webView.goBack();
        }
    }

    @Override
    public void onClick(View v) {
        resetTabBackgrounds();

        // An id other than the four tab buttons leaves every tab unchecked and loads nothing.
        switch (v.getId()) {
            case R.id.bt_0:
                type1Button.setBackgroundResource(R.drawable.btn_white_checked);
                currentQuery = "type=1";
                loadPage(ApiUrls.seasonUrl + "?type=1" + "&token="
                        + getAuthToken());
                break;
            case R.id.bt_1:
                currentQuery = "type=2";
                type2Button.setBackgroundResource(R.drawable.btn_white_checked);
                loadPage(ApiUrls.seasonUrl + "?type=2" + "&token="
                        + getAuthToken());
                break;
            case R.id.bt_2:
                currentQuery = "type=3";
                type3Button.setBackgroundResource(R.drawable.btn_white_checked);
                loadPage(ApiUrls.seasonUrl + "?type=3" + "&token="
                        + getAuthToken());
                break;
            case R.id.bt_3:
                currentQuery = "type=4";
                type4Button.setBackgroundResource(R.drawable.btn_white_checked);
                loadPage(ApiUrls.seasonUrl + "?type=4" + "&token="
                        + getAuthToken());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthcare);
        setTitleText("\u65f6\u4ee4\u517b\u751f");

        type1Button = (Button) findViewById(R.id.bt_0);
        type2Button = (Button) findViewById(R.id.bt_1);
        type3Button = (Button) findViewById(R.id.bt_2);
        type4Button = (Button) findViewById(R.id.bt_3);

        webView = (WebView) findViewById(R.id.wv_healthcare);

        type1Button.setOnClickListener(this);
        type2Button.setOnClickListener(this);
        type3Button.setOnClickListener(this);
        type4Button.setOnClickListener(this);

        type1Button.setBackgroundResource(R.drawable.btn_white_checked);

        // baseUrl is read only in newLeftClick after a user press, so assigning it after this
        // first load still gives the comparison its value.
        loadPage(ApiUrls.seasonUrl + "?type=1" + "&token=" + getAuthToken());
        currentQuery = "type=1";
        baseUrl = ApiUrls.seasonUrl + "?";
    }

}
