/*
 * Shows the page named in the url extra inside an in-app WebView, under the title 淘宝.
 */
package com.velnemex.wsm9580.index.taobao;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnemex.base.BaseActivity;
import com.velnemex.wsm9580.index.R;

/**
 * 打开淘宝、天猫的链接（领券、购买）：百川只走 H5，这里在程序内的网页里打开
 */
public class ZkOpenAliMallActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zk_open_ali_mall);
        setTitleText("淘宝");
        WebView webView = (WebView) findViewById(R.id.web_ali_mall);
        // Pages that rely on scripts or local storage would not run without these two settings.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of passing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        // Whoever starts this screen must put the page address in the url extra.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

}
