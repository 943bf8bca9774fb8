/*
 * An activity page: its title, banner images each tied to a goods id, and goods with the same
 * fields as coupon goods.
 */
package com.velnemex.wsm9580.index.info.taobao;

import java.util.List;

/**
 * 活动页：标题、轮播和商品
 */
public class InfoEvenLists {
    private String title;
    private List<BannersBean> banners;
    private List<GoodsBean> goods;

    public String getTitle() {
        return title;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * A banner image and the goods id tied to it; the field here is named goodsid, not goods_id as
     * in the other types.
     */
    public static class BannersBean {
        private String img;
        private String goodsid;

        public String getImg() {
            return img;
        }

        public String getGoodsid() {
            return goodsid;
        }
    }

    /** 和优惠券商品同样的字段 */
    public static class GoodsBean extends InfoDiscountGoods.GoodsBean {
    }
}
