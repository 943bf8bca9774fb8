/*
 * One goods item in a shop category list; every field is a string shown as given, including the
 * price and the sold count.
 */
package com.velnemex.wsm9580.index.info.taobao;

/**
 * 淘宝商城分类下的商品
 */
public class InfoMallGoods {
    private String goods_id;
    private String goods_name;
    private String goods_des;
    private String goods_price;
    /**
     * Kept as text, so sorting or adding sold counts requires parsing them first.
     */
    private String goods_sold;
    private String goods_tbimage;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_des() {
        return goods_des;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_sold() {
        return goods_sold;
    }

    public String getGoods_tbimage() {
        return goods_tbimage;
    }
}
