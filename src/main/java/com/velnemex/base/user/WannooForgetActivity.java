package com.velnemex.base.user;

/**
 * 找回密码：与注册同一流程，换成找回密码的接口
 */
public class WannooForgetActivity extends WannooRegisterActivity {

    @Override
    protected String getPrepUrl() {
        return "http://app.example/api/public/forget_phone";
    }

    @Override
    protected String getSubmitUrl() {
        return "http://app.example/api/public/forget_pwd";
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
