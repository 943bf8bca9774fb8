package com.velnemex.wsm9580.index.info.taobao;

import java.util.List;

/**
 * 优惠券首页：分类、轮播和导航
 */
public class InfoDiscount {
    private List<CategoryBean> category;
    private List<BannerBean> banner;
    private List<NavBean> nav;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<NavBean> getNav() {
        return nav;
    }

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

    /** module：web 网页，goods 优惠券商品，taobao 淘宝页，lists 活动 */
    public static class BannerBean {
        private String img;
        private String title;
        private String module;
        private String url;
        private String goods_id;
        private int list_id;

        public String getImg() {
            return img;
        }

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

    public static class NavBean {
        private String title;
        private String img;
        private String module;
        private String url;
        private int list_id;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getModule() {
            return module;
        }

        public String getUrl() {
            return url;
        }

        public int getList_id() {
            return list_id;
        }
    }
}
