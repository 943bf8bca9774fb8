/*
 * One cart line as sent by the server, plus a check flag kept only on the page. Fields are filled
 * by deserialization. Only quantity and the check flag can be changed, as the user edits the cart.
 */
package com.valravio.mall.info;

/**
 * 购物车的一行（cart/index）
 */
public class RrgInfoShoppingCart {

    private String cart_id;
    private String good_id;
    private String sku_id;
    private String goods_name;
    private String goods_image;
    private String spec_str;
    private String price;
    /**
     * A string shown as it is in both the read-only and edit-bar views; setQuantity lets the page
     * store a new value after add or sub.
     */
    private String quantity;
    /** "1" 可购买 */
    private String status;
    /** 页面上是否勾选，不来自服务端 */
    private transient boolean check;

    public String getCart_id() {
        return cart_id;
    }

    public String getGood_id() {
        return good_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getSpec_str() {
        return spec_str;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * RrgAdapterShoppingCart2 only treats the exact value "1" as available; anything else, null
     * included, disables the row.
     */
    public String getStatus() {
        return status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
