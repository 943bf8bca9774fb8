/*
 * Every message dialog is built by the one private show method. The public methods only choose
 * whether a cancel button appears and whether tapping outside or pressing Back closes the dialog.
 * Only showSureDialogCancelableTrue returns the dialog, so only its caller can dismiss it later.
 */
package com.velnemex.base.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 对话框："Hint" 只有确定按钮，"Sure" 有确定和取消；CancelableTrue 可点外面关闭
 */
public class ToolsDialog {

    public static void showHintDialog(Context context, String msg) {
        showHintDialog(context, msg, null);
    }

    public static void showHintDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        show(context, msg, listener, false, false);
    }

    public static void showHintDialogCancelableTrue(Context context, String msg, DialogInterface.OnClickListener listener) {
        show(context, msg, listener, false, true);
    }

    public static void showSureDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        show(context, msg, listener, true, false);
    }

    public static AlertDialog showSureDialogCancelableTrue(Context context, String msg, DialogInterface.OnClickListener listener) {
        return show(context, msg, listener, true, true);
    }

    /**
     * cancel adds the cancel button, and cancelable lets outside taps and Back dismiss the dialog.
     * A null listener still closes the dialog on 确定, because AlertDialog buttons dismiss after
     * their listener runs.
     */
    private static AlertDialog show(Context context, String msg, DialogInterface.OnClickListener listener,
                                    boolean cancel, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setCancelable(cancelable);
        builder.setPositiveButton("确定", listener);
        if (cancel) {
            // The cancel button has no listener, so it only dismisses the dialog; callers hear
            // only about 确定.
            builder.setNegativeButton("取消", null);
        }
        return builder.show();
    }
}
