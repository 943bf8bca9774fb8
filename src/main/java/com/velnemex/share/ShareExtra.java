/*
 * Goods share data: a current price, an old price and banner images added to the base share
 * fields, which ShareHelper turns into the share text and thumbnail.
 */
package com.velnemex.share;

import com.velnemex.base.user.share.WannooShareExtra;

import java.util.List;

/**
 * 商品分享的内容：在分享内容之外还有价格和商品图
 */
public class ShareExtra extends WannooShareExtra {
    /**
     * Prices stay strings and go into the text as given, with no number formatting.
     */
    private String price;
    private String oldPrice;
    /**
     * ShareHelper uses only the first image, as the thumbnail.
     */
    private List<String> bannerArray;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public List<String> getBannerArray() {
        return bannerArray;
    }

    public void setBannerArray(List<String> bannerArray) {
        this.bannerArray = bannerArray;
    }
}
