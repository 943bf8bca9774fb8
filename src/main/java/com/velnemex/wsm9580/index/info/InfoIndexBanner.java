/*
 * One home-page banner: its image, its title and where a tap goes.
 */
package com.velnemex.wsm9580.index.info;

/**
 * 首页轮播图
 */
public class InfoIndexBanner {

    private int link_type;//1: 商品详情, 其他: 链接
    private String link_url;//商品id或链接
    private String tbimage;//图片
    private String title;//标题

    /**
     * link_type decides how link_url is read: 1 means it holds a goods id, and any other value
     * means it is a web address.
     */
    public int getLink_type() {
        return link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getTbimage() {
        return tbimage;
    }

    public String getTitle() {
        return title;
    }
}
