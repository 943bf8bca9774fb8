/*
 * A read-only holder for avatar URL, nickname and address; with no constructor or setters, its
 * fields can only be filled by reflection, as JSON parsers do.
 */
package com.velnemex.info;

/**
 * 会员中心头部：头像、昵称、默认收货地址
 */
public class InfoMallContextAddress {

    private String headimgurl;
    private String nickname;
    private String address;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddress() {
        return address;
    }
}
