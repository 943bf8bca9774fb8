/*
 * Gathers the server endpoint strings used by the index module as public static constants, each
 * built by appending a path to one private base. Every value is a compile-time constant, so Java
 * inlines it into the calling classes. A change to the base or to a path therefore reaches callers
 * only after they are recompiled. The constants are grouped by feature, with index, detail,
 * order-building, confirm, payment and list endpoints for the groups.
 */
package com.velnemex.wsm9580.index.port;

public class PortIndex {

    /**
     * Shared prefix for every endpoint below. Each path is relative to it and starts without a
     * leading slash.
     */
    private static final String PATH = "https://app.example/api/";
    /**
     * 首页切换详情
     */
    public static final String INDEX = PATH + "Mall/index";

    /**
     * Project index endpoint, separate from INDEX, which targets the Mall path.
     */
    public static final String NewIndex = PATH + "Project/index";

    /**
     * Detail endpoint of the project group that NewIndex indexes. The next constant is that
     * group's booking endpoint.
     */
    public static final String TRAVEL_DETAILS = PATH + "Project/detail";
    public static final String TRAVEL_WRITE = PATH + "project/book";

    public static final String DAXUEC = PATH + "specialView/dxcidx";

    /**
     * List endpoint paired with DAXUEC, which fetches the same group's index.
     */
    public static final String DAXUEC_LIST = PATH + "specialView/dxclist";

    /**
     * Order-build endpoint for this group. DAXUEC_DETAILS_WRITE_ORDER below targets the order
     * confirm path.
     */
    public static final String DAXUEC_DETAILS_WRITE = PATH + "order/build_dxcdj";

    /**
     * 下单订单
     */
    public static final String DAXUEC_DETAILS_WRITE_ORDER = PATH + "order/confirm";

    /**
     * 麦克系列精选 首页
     */
    public static final String MLKE_GOODS = PATH + "mike/goods";

    /**
     * 麦克系列精选 首页 滚动选择跳转
     */
    public static final String MLKE_INDEX = PATH + "mike/index";
    /**
     * 麦克系列精选 商品列表
     */
    public static final String MLKE_LISTS = PATH + "mike/lists";

    /**
     * 麦克系列精选 搜索
     */
    public static final String MLKE_SEARCH = PATH + "mike/search";

    /**
     * 麦克收藏
     */
    public static final String MLKE_COLLECTION = PATH + "MikeCollection/goods";

    /**
     * 麦克分享
     */
    public static final String MLKE_GOODS_SHARE = PATH + "MikeGoods/share";

    /**
     * 麦克详情
     */
    public static final String MLKE_GOODS_DETAIL = PATH + "MikeGoods/detail";


    /**
     * 佣金商城主页
     */
    public static final String MALL_NEW_INDEX = PATH + "mall/newindex";

    /**
     * 佣金商城主页下拉
     */
    public static final String INDEX_RECOMMEND = PATH + "mall/index_goods";

    /**
     * 高端定制 填写订单
     */
    public static final String CUSTOM_WRITE = PATH + "order/mkapp";

    /**
     * 高端定制 详情
     */
    public static final String CUSTOM_DETAILS = PATH + "goods/detail";

    /**
     * 品牌定制   填写订单
     */
    public static final String BRAND_BOOK = PATH + "brand/book";

    /**
     * 品牌定制   首页
     */
    public static final String BRAND_INDEX = PATH + "brand/index";

    /**
     * 加速度首页
     */
    public static final String JIASUDU_INDEX = PATH + "jsdjy/index";

    /**
     * 加速度获取支付方式
     */
    public static final String JIASUDU_ORDER_PAYWAY = PATH + "jsdjy/getpayway";

    /**
     * 加速度订单列表
     */
    public static final String JIASUDU_ORDER = PATH + "jsdjy/order";

    /**
     * 加速度取消订单
     */
    public static final String JIASUDU_ORDER_CANCEL = PATH + "jsdjy/cancel";

    /**
     * 加速度删除订单
     */
    public static final String JIASUDU_ORDER_DELETE = PATH + "jsdjy/delete";

    /**
     * 加速度支付
     */
    public static final String JIASUDU_ORDER_PAY = PATH + "jsdjy/pay";

    /**
     * 加速度详情
     */
    public static final String JIASUDU_DETAILS = PATH + "jsdjy/detail";

    /**
     * 加速度 创建订单
     */
    public static final String JIASUDU_DETAILS_WRITE = PATH + "jsdjy/build";

    /**
     * 加速度 确认支付
     */
    public static final String JIASUDU_DETAILS_WRITE_ORDER = PATH + "jsdjy/confirm";
}
