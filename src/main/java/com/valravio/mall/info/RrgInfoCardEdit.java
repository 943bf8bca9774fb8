/*
 * Holds one edited cart line, with its sku id, cart id and new quantity, all kept as strings. It
 * exposes setters only, so its values are read by whatever reads its fields directly.
 */
package com.valravio.mall.info;

/**
 * 购物车编辑后的一行：sku、购物车id、数量
 */
public class RrgInfoCardEdit {

    private String sku_id;
    private String cart_id;
    private String quantity;

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
