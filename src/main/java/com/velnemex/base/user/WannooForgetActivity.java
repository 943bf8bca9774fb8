/*
 * Password recovery reuses the whole register flow of WannooRegisterActivity and overrides only
 * its four hooks, so the phone check, the SMS request and the submit go to the recovery endpoints.
 */
package com.velnemex.base.user;

import com.velnemex.base.port.Port;

/**
 * 找回密码：与注册同一流程，换成找回密码的接口
 */
public class WannooForgetActivity extends WannooRegisterActivity {

    @Override
    protected String getPrepUrl() {
        return Port.USER.FORGET0;
    }

    @Override
    protected String getSubmitUrl() {
        return Port.USER.FORGET;
    }

    @Override
    protected String getSmsType() {
        return "forget";
    }

    @Override
    protected String getTitleString() {
        return "找回密码";
    }
}
