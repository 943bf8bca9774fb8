/*
 * Returns the keyword from the search screen's wannooData extra, and only when the request code
 * and a success result code both match.
 */
package com.velnemex.base.user.search;

import android.content.Intent;

import com.velnemex.base.tools.skip.SkipResult;

/**
 * 搜索页返回的关键字
 */
public class WannooSearchHelper {

    /** 打开搜索页的请求码 */
    public static final int REQUEST_SEARCH = 523;

    /** 搜索页返回的关键字，不是搜索结果时为 null */
    public static String getSearchStr(int requestCode, int resultCode, Intent data) {
        if (REQUEST_SEARCH != requestCode || !SkipResult.isSuccess(resultCode) || null == data) {
            return null;
        }
        return data.getStringExtra("wannooData");
    }
}
