/*
 * Read-only result of placing an order, holding the order number, amount to pay, order name and
 * pay way as strings.
 */
package com.velnemex.mall.info;

/**
 * 下单结果，交给支付页
 */
public class InfoOrderPay {

    private String order_sn;
    private String pay_amount;
    private String order_name;
    private String payway;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getOrder_name() {
        return order_name;
    }

    public String getPayway() {
        return payway;
    }
}
