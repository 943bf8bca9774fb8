/*
 * Coupon home data: category tabs, banners and navigation entries. BannerBean reuses the marquee
 * fields of InfoDiscountGoods.TopBean and adds an image, and NavBean adds nothing to BannerBean,
 * so all three kinds share one set of target fields.
 */
package com.velnemex.wsm9580.index.info.taobao;

import java.util.List;

/**
 * 优惠券首页：分类、轮播和导航
 */
public class InfoDiscount {
    private List<CategoryBean> category;
    private List<BannerBean> banner;
    private List<NavBean> nav;

    /**
     * These getters return the fields as they are, so any missing list is null.
     */
    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<NavBean> getNav() {
        return nav;
    }

    /**
     * catid identifies a category and name is its tab label.
     */
    public static class CategoryBean {
        private String catid;
        private String name;

        public String getCatid() {
            return catid;
        }

        public String getName() {
            return name;
        }
    }

    /** module：web 网页，goods 优惠券商品，taobao 淘宝页，lists 活动；和跑马灯一样的字段，多一张图 */
    public static class BannerBean extends InfoDiscountGoods.TopBean {
        private String img;

        public String getImg() {
            return img;
        }
    }

    /** 导航和轮播同样的字段 */
    public static class NavBean extends BannerBean {
    }
}
