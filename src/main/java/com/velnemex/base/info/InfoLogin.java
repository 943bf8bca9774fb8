/*
 * Holds the user data returned by login. ToolsUser stores it as JSON and reads it back with Gson,
 * so the field names match the JSON keys. The four status fields stay strings, and each is* getter
 * turns one into a boolean. Only nickname and level have setters, so those two can be changed
 * after login and saved again.
 */
package com.velnemex.base.info;

/**
 * 登录返回的用户信息
 */
public class InfoLogin {
    private String token;
    private String phone;
    private String phone_id;
    private String push_code;
    private String phone_headimgurl;
    private String phone_nickname;
    private String phone_level;
    private String auth_status;     // 1:已认证，0:未认证
    /**
     * Like auth_status, the getters treat only the exact string "1" as true. "0", null or any
     * other value reads as false.
     */
    private String cert_status;
    private String img_status;
    private String face_status;

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone_id() {
        return phone_id;
    }

    public String getPush_code() {
        return push_code;
    }

    public String getPhone_headimgurl() {
        return phone_headimgurl;
    }

    public String getPhone_nickname() {
        return phone_nickname;
    }

    public void setPhone_nickname(String phone_nickname) {
        this.phone_nickname = phone_nickname;
    }

    public String getPhone_level() {
        return phone_level;
    }

    public void setPhone_level(String phone_level) {
        this.phone_level = phone_level;
    }

    public boolean isAuth_status() {
        return "1".equals(auth_status);
    }

    public boolean isCert_status() {
        return "1".equals(cert_status);
    }

    public boolean isImg_status() {
        return "1".equals(img_status);
    }

    public boolean isFace_status() {
        return "1".equals(face_status);
    }
}
