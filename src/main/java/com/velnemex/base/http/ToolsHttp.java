/*
 * Sends POST and GET requests through OkGo. Each call binds the callback to the context and dialog
 * flag, adds the login token to the params when logged in, tags the request with the context, and
 * hands the response to a ConverterInfoBase wrapping the callback. The shorter post forms default
 * to empty params and a shown dialog. cancel aborts every request tagged with the same context
 * object.
 */
package com.velnemex.base.http;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.converter.ConverterInfoBase;
import com.velnemex.base.info.InfoBase;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.save.ToolsUser;

/**
 * 网络请求，请求以 context 为 tag，页面销毁时 cancel 掉
 */
public class ToolsHttp {

    public static <T> void post(Context context, String url, HttpCallback<T> callback) {
        post(context, url, new ToolsHttpMap(), callback, true);
    }

    public static <T> void post(Context context, String url, HttpCallback<T> callback, boolean showDialog) {
        post(context, url, new ToolsHttpMap(), callback, showDialog);
    }

    public static <T> void post(Context context, String url, ToolsHttpMap map, HttpCallback<T> callback) {
        post(context, url, map, callback, true);
    }

    public static <T> void post(Context context, String url, ToolsHttpMap map, HttpCallback<T> callback, boolean showDialog) {
        // Set before execute, so the callback has its context and dialog flag by the time any of
        // its handlers run.
        callback.setContext(context, showDialog);
        addToken(map);
        // The context is the tag, so ToolsHttp.cancel with the same context can stop this request.
        OkGo.<InfoBase<T>>post(url).tag(context).params(map).execute(new ConverterInfoBase<T>(callback) {
        });
    }

    public static <T> void get(Context context, String url, ToolsHttpMap map, HttpCallback<T> callback) {
        // GET always asks for the loading dialog; there is no form without it.
        callback.setContext(context, true);
        addToken(map);
        OkGo.<InfoBase<T>>get(url).tag(context).params(map).execute(new ConverterInfoBase<T>(callback) {
        });
    }

    /** 登录后每个请求带上 token，各个域名都认得这次登录 */
    private static void addToken(ToolsHttpMap map) {
        if (Tools.isLogin()) {
            // The token is put into the caller's map, so reusing that map for a later request
            // carries the token along.
            map.put("token", ToolsUser.getUserToken());
        }
    }

    public static void cancel(Context context) {
        // Cancels every request tagged with this same context object.
        OkGo.getInstance().cancelTag(context);
    }
}
