package com.velnemex.base.user.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 程序内网页：链接、下载、选文件交给 WebViewWannooInterface；
 * 页面加载完后取出第一张图片、描述和 html 交给它
 */
public class WebViewWannoo extends WebView {

    private WebViewWannooInterface webInterface = new WebViewWannooAbstract();

    public WebViewWannoo(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebViewWannoo(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Page(), "wannoo");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return webInterface.shouldOverrideUrlLoading(WebViewWannoo.this, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadUrl("javascript:(function(){var i=document.getElementsByTagName('img');"
                        + "var d=document.querySelector('meta[name=description]');"
                        + "wannoo.page(i.length>0?i[0].src:'',d?d.content:'',document.documentElement.outerHTML);})()");
                webInterface.onPageFinished(WebViewWannoo.this);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, final android.webkit.ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                String[] types = params.getAcceptTypes();
                webInterface.openFileChooser(new com.tencent.smtt.sdk.ValueCallback<Uri>() {
                    @Override
                    public void onReceiveValue(Uri uri) {
                        filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
                    }
                }, types.length > 0 ? types[0] : "", params.isCaptureEnabled() ? "camera" : "");
                return true;
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                webInterface.onDownloadStart(WebViewWannoo.this, url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public void setWebViewWannooInterface(WebViewWannooInterface webInterface) {
        this.webInterface = webInterface;
    }

    /** 网页脚本回传的内容，在主线程交给回调 */
    private class Page {
        @JavascriptInterface
        public void page(final String image, final String desc, final String html) {
            post(new Runnable() {
                @Override
                public void run() {
                    webInterface.onWebFirstImage(WebViewWannoo.this, image);
                    webInterface.onWebShareDesc(WebViewWannoo.this, desc);
                    webInterface.onWebWebHtml(WebViewWannoo.this, html);
                }
            });
        }
    }
}
