/*
 * One item in a home-page block: a goods image, name, price and old price, plus a link whose
 * meaning depends on link_type.
 */
package com.velnemex.wsm9580.index.info;

/**
 * 首页板块里的一项
 */
public class InfoIndexBodyContent {

    private int link_type;//1: 商品详情, 2: 链接
    private String link_url;
    private String tbimage;
    private String goods_name;
    /**
     * Both prices are kept as text and shown as given; nothing here compares or computes them.
     */
    private String goods_price;
    private String goods_old_price;

    public int getLink_type() {
        return link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getTbimage() {
        return tbimage;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_old_price() {
        return goods_old_price;
    }
}
