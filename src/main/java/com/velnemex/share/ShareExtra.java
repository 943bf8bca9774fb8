package com.velnemex.share;

import java.util.List;

/**
 * 商品分享的内容
 */
public class ShareExtra {
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String price;
    private String oldPrice;
    private List<String> bannerArray;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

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
