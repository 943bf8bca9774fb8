/*
 * Each constant fixes the endpoint WannooPayActivity posts to. The URL is bound at construction
 * and only read afterwards.
 */
package com.velnemex.base.user.pay;

import com.velnemex.base.port.Port;

/**
 * 支付入口：每个入口有自己的支付接口
 */
public enum WannooPayEntrance {

    GRADE(Port.RECHARGE.GRADE_UPGRADE_PAY)      //会员升级
    , MALL(Port.RECHARGE.MALL_ORDER_PAY);       //商城订单

    private String url;

    WannooPayEntrance(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
