/*
 * Detail of one coupon goods item, all kept as strings: what the detail page shows, when the
 * coupon is valid, whether the user has collected the item, and where buying leads.
 */
package com.velnemex.wsm9580.index.info.taobao;

/**
 * 优惠券商品详情，时间是 php 时间戳（秒），collect 为 "1" 时已收藏
 */
public class InfoGoodsDetail {
    private String img_cover_url;
    private String goods_title;
    private String coupon_price;
    private String goods_price;
    private String goods_sales;
    private String coupon_amount;
    /**
     * Both times are counts of seconds stored as text. Multiply by 1000 before building a Java
     * Date, which counts milliseconds: "1500000000" becomes 1500000000000.
     */
    private String coupon_start_time;
    private String coupon_end_time;
    private String description;
    /**
     * Compare it with "1" as text; any other value, null included, means not collected.
     */
    private String collect;
    private String buy_url;

    public String getImg_cover_url() {
        return img_cover_url;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_sales() {
        return goods_sales;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getDescription() {
        return description;
    }

    public String getCollect() {
        return collect;
    }

    public String getBuy_url() {
        return buy_url;
    }
}
