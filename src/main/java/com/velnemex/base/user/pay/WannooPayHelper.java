/*
 * Starts WannooPayActivity for a result and decodes that result. Success means the request code
 * equals REQUEST_CODE and the result code passes SkipResult.isSuccess.
 */
package com.velnemex.base.user.pay;

import android.app.Activity;
import android.content.Intent;

import com.velnemex.base.tools.skip.SkipResult;

/**
 * 支付：打开支付页，结果在 onActivityResult 里用 isPaySucess 判断
 */
public class WannooPayHelper {

    /**
     * The caller's onActivityResult must pass its request code on to isPaySucess for it to match.
     */
    public static final int REQUEST_CODE = 1523;
    /**
     * Extra keys shared with WannooPayActivity, which reads them back under these names.
     */
    static final String EXTRA_DATA = "wannooData";
    static final String EXTRA_PAYWAY = "payway";

    /**
     * @param payway 可用的支付方式，逗号分隔（如 "wxpay,alipay"）
     */
    public static void toPayActivity(Activity activity, WannooPayExtra extra, String payway) {
        Intent intent = new Intent(activity, WannooPayActivity.class);
        intent.putExtra(EXTRA_DATA, extra);
        intent.putExtra(EXTRA_PAYWAY, payway);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static boolean isPaySucess(int requestCode, int resultCode) {
        return REQUEST_CODE == requestCode && SkipResult.isSuccess(resultCode);
    }
}
