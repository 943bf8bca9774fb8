/*
 * Base callback for one request whose data is parsed as T. Subclasses implement onSuccess; onError
 * shows a toast by default, and the need-refresh, need-approve and need-withdraw-password cases
 * fall back to it. The need-login case logs out and, on an activity, shows a dialog that leads to
 * the login screen. setContext, called by ToolsHttp before the request starts, supplies the
 * context and dialog flag that the dialog and login handlers use. getType reads T from the
 * subclass's declared superclass, so callbacks are written as subclasses that name T concretely.
 */
package com.velnemex.base.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lzy.okgo.request.base.Request;
import com.velnemex.base.info.InfoBase;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.user.login.WannooLoginHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求回调，T 为 data 解析的类型
 */
public abstract class HttpCallback<T> {

    private Context context;
    private boolean showDialog = true;
    private ProgressDialog dialog;

    public abstract void onSuccess(int code, String msg, T data);

    /**
     * throwable is null when reached through the need-refresh, need-approve or
     * need-withdraw-password fallbacks.
     */
    public void onError(int code, String msg, Throwable throwable) {
        ToolsToast.showToast(msg);
    }

    /** 需要登录 */
    public void onErrorNeedLogin(int code, String msg) {
        // Logs out before asking, so the state is cleared even if the user dismisses the dialog.
        Tools.Logout();
        // Only an Activity can host the dialog; any other context gets a toast instead.
        if (context instanceof Activity) {
            ToolsDialog.showSureDialog(context, msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WannooLoginHelper.toLogin(context);
                }
            });
        } else {
            ToolsToast.showToast(msg);
        }
    }

    public void onErrorNeedRefresh(int code, String msg) {
        onError(code, msg, null);
    }

    public void onErrorNeedApprove(int code, String msg) {
        onError(code, msg, null);
    }

    public void onErrorNeedWithdrawPassword(int code, String msg) {
        onError(code, msg, null);
    }

    public void onStart(Request<InfoBase<T>, ? extends Request> request) {
    }

    public void onDialogShow() {
        // Skipped when disabled, when the context is not an Activity, or when the activity is
        // finishing, since a window cannot be shown for a finishing activity.
        if (!showDialog || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // The dialog is indeterminate and cancelable; cancelling it only closes it.
        dialog = ProgressDialog.show(context, null, "加载中…", true, true);
    }

    public void onDialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared so repeated dismiss calls do nothing and the next onDialogShow creates a fresh
        // dialog.
        dialog = null;
    }

    public void onFinish() {
    }

    /** data 解析的类型：匿名子类写下的 T */
    public Type getType() {
        // Climbs the superclasses until one carries type arguments. For new
        // HttpCallback<List<X>>(){} the first one is already HttpCallback<List<X>>, giving
        // List<X>. For an anonymous HttpCallbackNull subclass the first is the plain class
        // HttpCallbackNull, so it climbs once more to HttpCallback<String> and returns String.
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class) type).getGenericSuperclass();
        }
        // Takes the first type argument of the nearest parameterized ancestor found.
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }
}
