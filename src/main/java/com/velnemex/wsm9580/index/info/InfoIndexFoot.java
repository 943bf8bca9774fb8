/*
 * One recommended goods item at the foot of the home page: id, kind, image, name and price.
 */
package com.velnemex.wsm9580.index.info;

/**
 * 首页推荐商品
 */
public class InfoIndexFoot {

    private String goods_id;
    private int dbgd_type;//商品类型，2、5 是淘宝商品
    private String goods_tbimage;
    private String goods_name;
    private String goods_price;

    public String getGoods_id() {
        return goods_id;
    }

    /**
     * Read as an int, so a missing kind reads as 0, which matches neither value noted on the
     * field.
     */
    public int getDbgd_type() {
        return dbgd_type;
    }

    public String getGoods_tbimage() {
        return goods_tbimage;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }
}
