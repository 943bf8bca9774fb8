/*
 * Read-only order-list entry filled from server data, carrying the status code and text, total,
 * pay way and the goods as InfoOrderGoods.
 */
package com.velnemex.mall.info;

import java.util.ArrayList;

/**
 * 订单列表的一单。status："0" 待付款、"1" 待发货、"2" 待收货、"3" 待评价
 */
public class InfoOrder {

    private String order_id;
    private String order_sn;
    /**
     * A string code, compared as text; status_text is the separate display label.
     */
    private String status;
    private String status_text;
    private String total_amount;
    private ArrayList<InfoOrderGoods> goods;
    private String payway;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public ArrayList<InfoOrderGoods> getGoods() {
        return goods;
    }

    public String getPayway() {
        return payway;
    }
}
