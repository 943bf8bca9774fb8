/*
 * Read-only data for the confirm-order screen; amounts stay as strings and are not parsed here.
 */
package com.velnemex.mall.info;

import java.util.ArrayList;

/**
 * 确认订单页：收货地址（没有时为 null）、商品、运费、合计
 */
public class InfoOrderBuild {

    /**
     * Can be null, so read it with a null check.
     */
    private InfoAddress address;
    private ArrayList<InfoOrderGoods> goods;
    private String freight;
    private String total_amount;

    public InfoAddress getAddress() {
        return address;
    }

    public ArrayList<InfoOrderGoods> getGoods() {
        return goods;
    }

    public String getFreight() {
        return freight;
    }

    public String getTotal_amount() {
        return total_amount;
    }
}
