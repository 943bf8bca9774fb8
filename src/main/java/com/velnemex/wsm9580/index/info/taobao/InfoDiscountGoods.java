/*
 * Goods under one coupon category: the marquee entries at the top and the goods list. TopBean is
 * also the base of the coupon home's banner and navigation types, so the same fields decide where
 * taps on all of them lead.
 */
package com.velnemex.wsm9580.index.info.taobao;

import java.util.List;

/**
 * 优惠券分类下的商品，top 是跑马灯
 */
public class InfoDiscountGoods {
    private List<TopBean> top;
    private List<GoodsBean> goods;

    /**
     * Both lists are returned as they are, so either one may be null.
     */
    public List<TopBean> getTop() {
        return top;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * A marquee entry: title is shown, module names the kind of target, and url, goods_id or
     * list_id holds the target itself.
     */
    public static class TopBean {
        private String title;
        private String module;
        private String url;
        private String goods_id;
        /**
         * Unlike goods_id this is an int, so a missing list id reads as 0.
         */
        private int list_id;

        public String getTitle() {
            return title;
        }

        public String getModule() {
            return module;
        }

        public String getUrl() {
            return url;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public int getList_id() {
            return list_id;
        }
    }

    /**
     * One coupon goods item. Every field, prices and sales included, is a string shown as given,
     * and InfoEvenLists.GoodsBean inherits all of them.
     */
    public static class GoodsBean {
        private String goods_id;
        private String goods_title;
        private String img_url;
        /**
         * goods_price, coupon_price and coupon_amount are kept separately; nothing here works out
         * one from the others.
         */
        private String goods_price;
        private String goods_sales;
        private String coupon_price;
        private String coupon_amount;
        private String service_fee;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_sales() {
            return goods_sales;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getService_fee() {
            return service_fee;
        }
    }
}
