/*
 * Base callback that shows a modal progress dialog while a request runs: onStart shows it and
 * onFinish dismisses it. initDialog builds the dialog lazily, once per context, and setContext
 * drops it when the context changes. Three back-key events open a confirmation whose OK cancels
 * the progress dialog and every OkGo request tagged with the context. Cancelling the progress
 * dialog also closes that confirmation if it is still showing.
 */
package com.velnemex.base.http.converter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.velnemex.base.tools.ToolsDialog;

/**
 * @deprecated 弃用
 */
@Deprecated
public abstract class ConverterDialog<T> extends AbsCallback<T> {

    protected Context context;

    private ProgressDialog dialog;

    private AlertDialog cancelDialog;

    private boolean isShowProgressDialog = true;

    public ConverterDialog(Context context) {
        this.context = context;
        initDialog(context);
    }

    public ConverterDialog setContext(Context context) {
        // Identity comparison: a different context nulls the dialog so initDialog builds a new one
        // for it, while the same context keeps the existing dialog.
        if (context != this.context) dialog = null;
        this.context = context;
        initDialog(context);
        return this;
    }

    public Context getContext() {
        return context;
    }

    public ConverterDialog setShowProgress(boolean isShowProgressDialog) {
        this.isShowProgressDialog = isShowProgressDialog;
        return this;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // With a null context no dialog exists, so the request runs with no progress UI even when
        // the flag is true.
        if (isShowProgressDialog &&
                dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Dismissal ignores isShowProgressDialog, so turning the flag off between start and finish
        // still closes a shown dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void initDialog(final Context context) {
        if (context == null) return;
        // Keeps an existing dialog, which is why setContext must null it first to rebind.
        if (dialog != null) return;
        dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        // Not cancelable, so back never closes it directly; the only way out is the confirmation
        // below or onFinish.
        dialog.setCancelable(false);
        dialog.setMessage("加载中…");
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            // Held per listener, so the count survives across shows of the same dialog. Every back
            // KeyEvent delivered here counts, since its action is not checked.
            int count = 0;

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (++count == 3) {
                        count = 0;
                        cancelDialog = ToolsDialog.showSureDialogCancelableTrue(
                                context, "数据加载中，确定取消本次加载请求？",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int w) {
                                        ConverterDialog.this.dialog.cancel();
                                        // Only requests that were tagged with this same context
                                        // object are cancelled.
                                        OkGo.getInstance().cancelTag(context);
                                    }
                                }
                        );
                    }
                }
                // Returning false leaves the key event unconsumed.
                return false;
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the progress dialog, for example from the confirmation's OK, also
                // closes the confirmation if it is still open.
                if (cancelDialog != null && cancelDialog.isShowing()) {
                    cancelDialog.cancel();
                }
            }
        });
    }
}
