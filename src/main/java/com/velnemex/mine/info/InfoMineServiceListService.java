/*
 * One customer-service person: a display name, the qq_number contact and an avatar image address,
 * all kept as strings.
 */
package com.velnemex.mine.info;

/**
 * 客服
 */
public class InfoMineServiceListService {
    private String name;
    private String qq_number;
    private String headimgurl;

    public String getName() {
        return name;
    }

    public String getQq_number() {
        return qq_number;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
