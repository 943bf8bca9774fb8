/*
 * Holds one cart line as read from the server, plus a local flag for whether the page has it
 * selected.
 */
package com.velnemex.info;

/**
 * 购物车商品（旧购物车页面用）
 */
public class InfoCart {

    private String cart_id;
    private String goods_name;
    /**
     * The price is a double, so totals summed from it can carry floating-point rounding.
     */
    private double price;
    private int quantity;
    /** 页面上是否选中，不来自服务端 */
    private transient boolean select;

    public String getCart_id() {
        return cart_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only changes local state, and transient keeps the flag out of Java serialization.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
