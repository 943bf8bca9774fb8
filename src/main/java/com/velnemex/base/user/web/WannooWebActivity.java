/*
 * In-app browser that reads an ExtraWeb and loads its URL into WebViewWannoo. It shows a share
 * button only when the extra has share data, and fills an empty title from the page once loading
 * finishes.
 */
package com.velnemex.base.user.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.user.share.WannooShareHelper;

/**
 * 程序内网页，数据 ExtraWeb；没有标题时显示网页标题，有分享内容时可以分享
 */
public class WannooWebActivity extends BaseActivity {

    private WebViewWannoo mWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_web);
        // The extra key is the literal "ExtraWeb", which the starting code has to use.
        final ExtraWeb extra = (ExtraWeb) getIntent().getSerializableExtra("ExtraWeb");
        setTitleText(extra.getTitle());
        if (null != extra.getShare()) {
            setTitleRight("分享", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WannooShareHelper.toShare(context, extra.getShare());
                }
            });
        }
        mWeb = (WebViewWannoo) findViewById(R.id.wannoo_web);
        // Set before loadUrl, so the first page finish already reaches this listener.
        mWeb.setWebViewWannooInterface(new WebViewWannooAbstract() {
            @Override
            public void onPageFinished(WebViewWannoo webView) {
                if (TextUtils.isEmpty(extra.getTitle())) {
                    setTitleText(webView.getTitle());
                }
            }
        });
        mWeb.loadUrl(extra.getUrl());
    }

    @Override
    public void onBackPressed() {
        // 网页能后退时先后退
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView while the activity is torn down.
        mWeb.destroy();
        super.onDestroy();
    }
}
