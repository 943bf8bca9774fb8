/*
 * Default web-view callback set: shouldOverrideUrlLoading asks the user before handing non-HTTP
 * schemes to another app, sends HTTP URLs that carry a route key to an activity via ToolsSkip, and
 * lets every other URL load normally. Downloads are also confirmed in a dialog showing the
 * formatted size; the remaining callbacks do nothing and exist for subclasses to override.
 */
package com.velnemex.base.user.web;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.ValueCallback;
import com.velnemex.base.R;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.save.ToolsCache;
import com.velnemex.base.tools.skip.ToolsSkip;

public class WebViewWannooAbstract implements WebViewWannooInterface {

    /**
     * 所有的路径请求，都走这里面，重写规则
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebViewWannoo webView, String url) {
        // Returning false lets the web view handle an empty or null url itself.
        if (TextUtils.isEmpty(url))
            return false;
        final Context context = webView.getContext();
        // Any scheme other than http/https (tel:, intent:, custom app schemes) lands here.
        if (!WebRoute.isHttp(url)) { //防止页面跳转第三方，呼叫其他应用
            L.e("跳转外部应用__:\n"+ url);
            ToolsDialog.showSureDialog(context, "即将离开" + context.getString(R.string.wannoo_app_name)
                    + "，打开其它应用" , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The external view is launched only from the dialog's confirm button, so
                    // dismissing the dialog leaves the page where it was.
                    ToolsSkip.toActionView(context,url);
                }
            });
            // True even before the user answers, so the web view never tries to load the non-HTTP
            // url itself.
            return true;
        } else {
            L.e("跳转拦截"+ url);//查询跳转指令
            // A non-empty key means the URL matched the route prefix; the page navigation is
            // swallowed and an activity is opened instead.
            if (!TextUtils.isEmpty(WebRoute.getRouteIdentify(url))) {
                ToolsSkip.toActivityByUrl(context, url);//自定义跳转
                return true;
            }
        }
        // Plain HTTP pages without a route key load inside the web view.
        return false;
    }

    @Override
    public void onPageFinished(WebViewWannoo webView) {

    }

    @Override
    public void onDownloadStart(WebViewWannoo webView, final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        final Context context = webView.getContext();
        // contentLength is formatted into a readable size; the file is handed to an external
        // viewer only when the user confirms.
        ToolsDialog.showSureDialogCancelableTrue(context, "当前页面打算下载文件，大小：" + ToolsCache.getFormatSize(contentLength) + "\n是否下载？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToolsSkip.toActionView(context, url);
            }
        });
    }

    @Override
    public void onWebFirstImage(WebViewWannoo webView, String imageUrl) {

    }

    @Override
    public void onWebShareDesc(WebViewWannoo webView, String shareDesc) {

    }

    @Override
    public void onWebWebHtml(WebViewWannoo webView, String webHtml) {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {

    }
}
