/*
 * Read-only model of one recommended good under the cart. It has no setters or constructor, so its
 * fields are filled by deserializing the response by field name.
 */
package com.valravio.mall.info;

/**
 * 购物车底部"猜你喜欢"的商品（cart/fav_goods）
 */
public class RrgInfoCartFoot {

    private String goods_id;
    private int dbgd_type;
    private String dbgd_name;
    private String dbgd_tbimage;
    /**
     * Kept as a string; RrgAdapterShoppingFoot shows it after the currency prefix as it is.
     */
    private String dbgd_price;

    public String getGoods_id() {
        return goods_id;
    }

    public int getDbgd_type() {
        return dbgd_type;
    }

    public String getDbgd_name() {
        return dbgd_name;
    }

    public String getDbgd_tbimage() {
        return dbgd_tbimage;
    }

    public String getDbgd_price() {
        return dbgd_price;
    }
}
