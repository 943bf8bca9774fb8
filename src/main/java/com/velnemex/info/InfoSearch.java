/*
 * A read-only product entry from a list response; type is an int, while price and sold count stay
 * strings as received.
 */
package com.velnemex.info;

/**
 * 商品列表里的商品
 */
public class InfoSearch {

    private String dbgd_id;
    private int dbgd_type;//商品类型，2、5 是淘宝商品
    private String dbgd_name;
    private String dbgd_tbimage;
    /**
     * The price is a String, not a number, so any arithmetic must parse it first.
     */
    private String dbgd_price;
    private String sold_num;

    public String getDbgd_id() {
        return dbgd_id;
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

    public String getSold_num() {
        return sold_num;
    }
}
