/*
 * Keeps the login key for requests in VALUE.LOGIN_KEY, copied from BaseApplication.LOGIN_KEY when
 * VALUE is first initialized.
 */
package com.velnemex.base.http;

import com.velnemex.base.BaseApplication;

/**
 * 请求用到的值
 */
public class ToolsRequest {

    public static class VALUE {
        /** 登录 key，取自 wannoo_app_login_key */
        public static String LOGIN_KEY = BaseApplication.LOGIN_KEY;
    }
}
