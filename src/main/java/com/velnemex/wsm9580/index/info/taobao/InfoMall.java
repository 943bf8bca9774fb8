/*
 * Shop home data: category tabs, navigation entries, banner cards and activity images. NavBean and
 * BannerBean both carry a module that names the kind of target, and list_id, url or goods_id holds
 * the target itself; ActivityBean just ties an image to a goods id. Every getter returns its list
 * as it is, so a missing list is null.
 */
package com.velnemex.wsm9580.index.info.taobao;

import java.util.List;

/**
 * 淘宝商城首页：分类、导航、卡片轮播和活动图
 */
public class InfoMall {
    private List<CategoryBean> category;
    private List<NavBean> nav;
    private List<BannerBean> banner;
    private List<ActivityBean> activity;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<NavBean> getNav() {
        return nav;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    /**
     * catid identifies a category and catname is its label; the field is catname here, not name as
     * in InfoDiscount.CategoryBean.
     */
    public static class CategoryBean {
        private String catid;
        private String catname;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }
    }

    /** module：lists 商品列表，taobao 淘宝页，web 网页 */
    public static class NavBean {
        private String title;
        private String img;
        private String module;
        /**
         * list_id is a string here, while InfoDiscountGoods.TopBean keeps it as an int.
         */
        private String list_id;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getModule() {
            return module;
        }

        public String getList_id() {
            return list_id;
        }

        public String getUrl() {
            return url;
        }
    }

    /** module：goods 商品详情，lists 商品列表，web 网页，taobao 淘宝页 */
    public static class BannerBean {
        private String img;
        private String module;
        /**
         * Which of goods_id, list_id and url applies depends on module.
         */
        private String goods_id;
        private String list_id;
        private String url;

        public String getImg() {
            return img;
        }

        public String getModule() {
            return module;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getList_id() {
            return list_id;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * An activity image and its goods id; unlike the banner and navigation types it has no module
     * field.
     */
    public static class ActivityBean {
        private String img;
        private String goods_id;

        public String getImg() {
            return img;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }
}
