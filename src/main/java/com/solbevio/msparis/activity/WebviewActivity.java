/*
 * Loads the page given by the 'webUrl' extra into a WebView and uses the 'title' extra as the
 * heading. Its back button steps back through the page history before it closes the screen.
 */
package com.solbevio.msparis.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.event.HttpResponseEvent;

/**
 * 旧版网页页面：打开 intent 里的 webUrl，标题取 title（可无）
 */
public class WebviewActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_webview_old);
    }

    @Override
    public void initView() {
        findViewById(R.id.btnWebBack).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.txtWebTitle);
        String titleText = getIntent().getStringExtra("title");
        // A missing title leaves the heading empty.
        title.setText(titleText == null ? "" : titleText);
        webView = (WebView) findViewById(R.id.webViewOld);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("webUrl");
        // With a null or empty URL nothing loads, and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void updateView() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnWebBack) {
            // Page history comes first, so back returns to earlier pages before it closes the
            // screen.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object object) {
    }
}
