/*
 * Static helpers shared by screens that need a signed-in user. Callers open the login screen with
 * request code 300 from a Context or a Fragment. They then test the result with isLoginBack and
 * isLoginSuccess, which match the 5231 code the login screen sets. showMustLoginDialog returns
 * false when the user is logged in; otherwise it shows a prompt whose confirm button opens login
 * and returns true at once, before the user answers. getPassword and getLoginAppkey build the
 * hashed values that the login request sends.
 */
package com.velnemex.base.user.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.velnemex.base.http.ToolsRequest;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.encrypt.ToolsEncrypt;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.user.main.WannooMainActivity;

/**
 * 登录帮助类
 */
public class WannooLoginHelper {
    /** 跳转到登录页 */
    public static void toLogin(Context context) {
        ToolsSkip.toActivityForResult(context, WannooLoginActivity.class, 300);
    }

    /** 登录完成跳转到主页 */
    public static void loginToMain(Context context) {
        ToolsSkip.toActivity(context, WannooMainActivity.class);
    }

    /** 跳转到登录页 */
    public static void toLogin(Fragment fragment) {
        ToolsSkip.toActivityForResult(fragment, WannooLoginActivity.class, 300);
    }

    /** 是否必须登录 */
    public static boolean showMustLoginDialog(final Context context) {
        return showMustLoginDialog(context, false);
    }

    /** 是否必须登录 */
    public static boolean showMustLoginDialog(final Context context, boolean finish) {
        // Logged-in users get false and no dialog is shown.
        if (Tools.isLogin()) {
            return false;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("该功能需要登录后才能使用！");
        // With finish true, cancelling also finishes the host, which must be an Activity; a failed
        // cast is swallowed. With finish false, cancel only closes the dialog.
        builder.setNegativeButton("取消", finish ? new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    ((Activity) context).finish();
                } catch (Exception e) {

                }
            }
        } : null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                toLogin(context);
            }
        });
        builder.show();

        return true;
    }

    /** 是否必须登录 */
    public static boolean showMustLoginDialog(final Fragment fragment) {
        return showMustLoginDialog(fragment, false);
    }

    /** 是否必须登录 */
    public static boolean showMustLoginDialog(final Fragment fragment, boolean finish) {
        if (Tools.isLogin()) {
            return false;
        }

        // Uses the fragment's context for the dialog, and confirm calls toLogin(Fragment) so login
        // is started from the fragment.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setMessage("该功能需要登录后才能使用！");
        builder.setNegativeButton("取消", finish ? new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    fragment.getActivity().finish();
                } catch (Exception e) {
                }
            }
        } : null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                toLogin(fragment);
            }
        });
        builder.show();

        return true;
    }

    /**
     * 获取后台key
     *
     * @param os 系统
     * @return key
     */
    public static String getLoginAppkey(String os) {
        // The fixed login key is concatenated with os before hashing; postLogin passes "android".
        return ToolsEncrypt.md5Encrypt(ToolsRequest.VALUE.LOGIN_KEY + os);
    }

    /**
     * 获取后台要的密码 此处加密了两次
     *
     * @param psd 密码
     * @return 密码
     */
    public static String getPassword(String psd) {
        // MD5 is applied twice: the inner result is hashed again, and that outer digest is what
        // gets sent and saved.
        return ToolsEncrypt.md5Encrypt(ToolsEncrypt.md5Encrypt(psd));
    }

    /** 判断是否是登录返回 */
    public static boolean isLoginBack(int requestCode) {
        return requestCode == 300;
    }

    /** 判断是否登录成功 */
    public static boolean isLoginSuccess(int resultCode) {
        return resultCode == 5231;
    }

    /** 判断是否是登录返回且登录成功 */
    public static boolean isLoginSuccess(int requestCode, int resultCode) {
        // True only for request 300 together with result 5231.
        return (requestCode == 300 && resultCode == 5231);
    }
}
