/*
 * WebView subclass that forwards page events to one replaceable WebViewWannooInterface: link
 * clicks, page finish, file chooser requests and downloads all go to the current handler. After
 * each page load it runs a script that returns the first image's src, the meta description and the
 * page HTML as a JSON array, and passes the three parts on. A WebViewWannooAbstract is set at
 * construction, so events have a receiver before setWebViewWannooInterface is called.
 */
package com.velnemex.base.user.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnemex.base.tools.L;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 程序内网页：链接、下载、选文件交给 WebViewWannooInterface；
 * 页面加载完后取出第一张图片、描述和 html 交给它
 */
public class WebViewWannoo extends WebView {

    /**
     * The field is read each time an event fires, so a handler set later takes over all following
     * events.
     */
    private WebViewWannooInterface webInterface = new WebViewWannooAbstract();

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewWannoo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JavaScript must be on for the page-finish script below to run.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The handler's return value decides: true stops the WebView from loading the URL
                // itself.
                return webInterface.shouldOverrideUrlLoading(WebViewWannoo.this, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Missing parts come back as empty strings, so the array always has three entries.
                // evaluateJavascript delivers the result JSON-encoded.
                evaluateJavascript("(function(){var i=document.getElementsByTagName('img');"
                        + "var d=document.querySelector('meta[name=description]');"
                        + "return [i.length>0?i[0].src:'',d?d.content:'',document.documentElement.outerHTML];})()",
                        new android.webkit.ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                try {
                                    JSONArray page = new JSONArray(value);
                                    webInterface.onWebFirstImage(WebViewWannoo.this, page.getString(0));
                                    webInterface.onWebShareDesc(WebViewWannoo.this, page.getString(1));
                                    webInterface.onWebWebHtml(WebViewWannoo.this, page.getString(2));
                                } catch (JSONException e) {
                                    // A value that does not parse is only logged, and none of the
                                    // three handler calls is made.
                                    L.e("网页内容获取失败：" + value);
                                }
                            }
                        });
                // This runs right away, before the script result arrives, so the handler can get
                // onPageFinished ahead of the image, description and HTML calls.
                webInterface.onPageFinished(WebViewWannoo.this);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, final android.webkit.ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                String[] types = params.getAcceptTypes();
                // Only the first accepted type is passed on, or an empty string when there is
                // none, and capture mode becomes "camera".
                webInterface.openFileChooser(new com.tencent.smtt.sdk.ValueCallback<Uri>() {
                    @Override
                    public void onReceiveValue(Uri uri) {
                        // A null pick is passed as null, which the WebView treats as a cancelled
                        // chooser; one URI becomes a one-element array.
                        filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
                    }
                }, types.length > 0 ? types[0] : "", params.isCaptureEnabled() ? "camera" : "");
                // Returning true tells the WebView the chooser request is handled and the callback
                // will be answered.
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
}
