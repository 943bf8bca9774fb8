/*
 * Pairs the request code DialogApprove uses with SkipResult's success code; isApproveSuccess is
 * true only when both match.
 */
package com.velnemex.base.tools.dialog.approve;

import com.velnemex.base.tools.skip.SkipResult;

/**
 * 实名认证：认证页以此请求码打开，返回成功即认证完成
 */
public class ApproveHelper {

    public static final int REQUEST_CODE = 402;

    public static boolean isApproveSuccess(int requestCode, int resultCode) {
        return REQUEST_CODE == requestCode && SkipResult.isSuccess(resultCode);
    }
}
