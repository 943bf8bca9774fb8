/*
 * Callbacks a host implements to react to a WebViewWannoo: link interception, page completion,
 * downloads, data pulled from the page (first image, meta description, HTML) and file-chooser
 * requests.
 */
package com.velnemex.base.user.web;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * WebViewWannoo 的回调
 */
public interface WebViewWannooInterface {

    /** 返回 true 表示已处理，网页不再加载该链接 */
    boolean shouldOverrideUrlLoading(WebViewWannoo webView, String url);

    void onPageFinished(WebViewWannoo webView);

    /**
     * The parameters match a web view download listener, and contentLength is a long so very large
     * files do not overflow.
     */
    void onDownloadStart(WebViewWannoo webView, String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    /** 网页第一张图片 */
    void onWebFirstImage(WebViewWannoo webView, String imageUrl);

    /** 网页描述（meta description） */
    void onWebShareDesc(WebViewWannoo webView, String shareDesc);

    /** 网页 html */
    void onWebWebHtml(WebViewWannoo webView, String webHtml);

    /** 网页选择文件 */
    void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture);
}
