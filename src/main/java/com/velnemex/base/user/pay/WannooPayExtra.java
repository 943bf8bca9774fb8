/*
 * Serializable holder of the order data that WannooPayHelper puts into the pay Intent. Each field
 * has a plain getter and setter.
 */
package com.velnemex.base.user.pay;

import java.io.Serializable;

/**
 * 支付页需要的订单信息
 */
public class WannooPayExtra implements Serializable {

    private String order_sn;
    /**
     * Kept as text and shown right after the currency symbol, with no formatting.
     */
    private String pay_amount;
    private String order_name;
    /**
     * Chooses the endpoint the pay screen posts to, so it must be set before payment starts.
     */
    private WannooPayEntrance payEntrance;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public WannooPayEntrance getPayEntrance() {
        return payEntrance;
    }

    public void setPayEntrance(WannooPayEntrance payEntrance) {
        this.payEntrance = payEntrance;
    }
}
