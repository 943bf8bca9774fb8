/*
 * Starts pages by class name, checking each with Class.forName first, so a page missing from the
 * build shows a "暂未开放" toast instead of failing. Links go through getUrlIntent. WebRoute maps a
 * link to a WebIdentifyName page, and pages that need login show the login dialog first. Other
 * http links open WEB_ACTIVITY, and any other text is shown as html. Goods, chat and plain
 * ACTION_VIEW links have their own entry points.
 */
package com.velnemex.base.tools.skip;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.base.user.web.WebRoute;

/**
 * 页面跳转
 */
public class ToolsSkip {

    /** 程序内的网页 */
    public static final String WEB_ACTIVITY = "com.velnemex.base.user.web.WannooWebActivity";
    /** 显示 html 文字的网页 */
    public static final String HTML_ACTIVITY = "com.velnemex.base.view.Buy9580WebActivity";
    /**
     * Both goods pages are named as strings and checked at run time, so either one may be absent.
     */
    private static final String GOODS_ACTIVITY = "com.velnemex.mall.UI.GoodsDetailActivity";
    private static final String TAOBAO_GOODS_ACTIVITY = "com.velnemex.wsm9580.index.taobao.TaobaoDiscountGoodsDetailActivity";

    public static void toActivity(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public static void toActivity(Context context, WebIdentifyName identify) {
        toActivity(context, identify.getName());
    }

    public static void toActivity(Context context, String className) {
        Intent intent = getIntent(context, className);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void toActivityForResult(Context context, Class<?> clazz, int requestCode) {
        Intent intent = new Intent(context, clazz);
        // Only an Activity can receive a result; any other context starts the page in a new task,
        // and the request code is lost.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void toActivityForResult(Fragment fragment, Class<?> clazz, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), clazz), requestCode);
    }

    public static void toActivityForResult(Fragment fragment, String className, int requestCode) {
        Intent intent = getIntent(fragment.getContext(), className);
        if (intent != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static void toActivityByUrl(Context context, String url) {
        toActivityByUrl(context, url, "");
    }

    public static void toActivityByUrl(Context context, String url, String title) {
        toActivityByUrl(context, newExtra(url, title));
    }

    /** 打开后页面的结果交回 fragment 的 onActivityResult（个人中心据此刷新） */
    public static void toActivityByUrl(Fragment fragment, String url) {
        Intent intent = getUrlIntent(fragment.getContext(), fragment, newExtra(url, ""));
        if (intent != null) {
            // Uses request code 0, so the fragment receives every link page's result under that
            // code.
            fragment.startActivityForResult(intent, 0);
        }
    }

    /**
     * 链接是程序内的页面时打开该页面（需要登录的先登录），是 http 链接时打开网页，
     * 不是链接的文字按 html 显示
     */
    public static void toActivityByUrl(Context context, ExtraWeb extra) {
        Intent intent = getUrlIntent(context, null, extra);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private static ExtraWeb newExtra(String url, String title) {
        ExtraWeb extra = new ExtraWeb();
        extra.setUrl(url);
        extra.setTitle(title);
        return extra;
    }

    /** fragment: 不为 null 时登录结果交回它 */
    private static Intent getUrlIntent(Context context, Fragment fragment, ExtraWeb extra) {
        String url = extra.getUrl();
        // An empty or null link opens nothing and shows no toast.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        WebIdentifyName identify = WebRoute.getActivityEnum(url);
        // Routing needs both a known page and its class in the build. A known page whose class is
        // missing falls through to the http or html case.
        if (identify != null && exists(identify.getName())) {
            // Pages that cannot be used while logged out ask showMustLoginDialog first; a true
            // return means nothing opens.
            if (!identify.isCanLogout() && (fragment == null ? WannooLoginHelper.showMustLoginDialog(context)
                    : WannooLoginHelper.showMustLoginDialog(fragment))) {
                return null;
            }
            // This cannot be null, because exists was checked just above; the page receives the
            // full link as "URL".
            Intent intent = getIntent(context, identify.getName());
            intent.putExtra("URL", url);
            return intent;
        }
        if (WebRoute.isHttp(url)) {
            // The whole ExtraWeb goes along, so a title given to toActivityByUrl reaches the web
            // page.
            return getIntent(context, WEB_ACTIVITY).putExtra("ExtraWeb", extra);
        }
        // Text that is neither a routed page nor an http link, such as "<p>hi</p>", goes to
        // HTML_ACTIVITY with isHtml set to true.
        return getIntent(context, HTML_ACTIVITY).putExtra("URL", url).putExtra("isHtml", true);
    }

    public static void toGoodsDetails(Context context, String goodsId) {
        // A goods id that is itself an http link is routed as a link; otherwise type 1 opens the
        // regular goods page.
        if (WebRoute.isHttp(goodsId)) {
            toActivityByUrl(context, goodsId);
        } else {
            toGoodsDetails(context, goodsId, 1);
        }
    }

    /** 类型 2、5 是淘宝商品 */
    public static void toGoodsDetails(Context context, String goodsId, int type) {
        String className = (2 == type || 5 == type) ? TAOBAO_GOODS_ACTIVITY : GOODS_ACTIVITY;
        Intent intent = getIntent(context, className);
        if (intent != null) {
            context.startActivity(intent.putExtra("goodsId", goodsId));
        }
    }

    /** 有客服模块时打开它；本程序没有，交给调用方联系 */
    public static boolean toService(Context context) {
        return false;
    }

    public static boolean toQQ(Context context, String qq) {
        try {
            // Builds a chat URI by appending the given number. When no installed app handles it,
            // this returns false instead of throwing, and the overload below turns that into a
            // toast.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void toQQ(Context context, String qq, String failMsg) {
        if (!toQQ(context, qq)) {
            ToolsToast.showToast(failMsg);
        }
    }

    public static void toActionView(Context context, String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            // A uri that no app can open gives a toast instead of an ActivityNotFoundException.
            ToolsToast.showToast("没有可以打开的应用");
        }
    }

    private static Intent getIntent(Context context, String className) {
        if (!exists(className)) {
            ToolsToast.showToast("暂未开放");
            return null;
        }
        Intent intent = new Intent();
        // setClassName with a context uses this app's package, so only classes inside this app can
        // be started this way.
        intent.setClassName(context, className);
        return intent;
    }

    private static boolean exists(String className) {
        try {
            // Loading a class by name also runs its static initialisers the first time.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
