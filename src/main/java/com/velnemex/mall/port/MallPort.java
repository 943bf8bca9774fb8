/*
 * Holds the server endpoint addresses that the mall screens post to, grouped by feature: mall
 * home, goods details, orders, cart, favourites and addresses. Every constant is a public static
 * final String built by joining the shared PATH prefix with a relative route. The class has no
 * instance state or methods, so callers only read the constants, as OrderAppraiseActivity does
 * with ORDER_COMMENT.
 */
package com.velnemex.mall.port;

/***
 * 类文件描述 : 商城接口
 */
public class MallPort {
    /**
     * Every endpoint below is this prefix followed by a relative route, so the host only needs to
     * change here. Because the prefix ends with a slash, each route must not begin with one.
     */
    private static final String PATH = "https://app.shop.example/api/";

    // ==================商城中心首页================//
    public static final String MALL_CENTER               = PATH + "mall/mallcenter"; //商城中心首页


    // ==================商品详情================//
    public static final String DETAIL               = PATH + "goods/detail"; //商品详情接口
    public static final String COMMENT              = PATH + "goods/comment"; //商品评论列表
    public static final String GOODS_MORE           = PATH + "goods/more_new";

    // ==================订单详情================//
    public static final String ORDER_INFO           = PATH + "order/info";
    public static final String ORDER_PAY            = PATH + "order/pay"; //立即支付
    public static final String ORDER_BUILD          = PATH + "order/build";
    public static final String ORDER_INDEX          = PATH + "order/index"; //订单列表
    public static final String ORDER_REMIND         = PATH + "order/remind"; //提醒发货
    public static final String ORDER_CANCEL         = PATH + "order/cancel"; //取消订单
    public static final String ORDER_DELETE         = PATH + "order/delete"; //删除订单
    public static final String ORDER_CHG_NUM        = PATH + "order/chg_num"; //修改数量
    public static final String ORDER_EXPRESS        = PATH + "order/express"; //物流信息
    /**
     * OrderAppraiseActivity posts to this endpoint with the order_id and comment_list form fields,
     * where comment_list holds the review serialized as JSON.
     */
    public static final String ORDER_COMMENT        = PATH + "order/comment"; //订单评论
    public static final String ORDER_CONFIRM        = PATH + "order/confirm";
    public static final String ORDER_RECEIVE        = PATH + "order/receive"; //确认收货


    // ==================购物车================//
    public static final String CART_INDEX           = PATH + "cart/index"; //购物车首页
    public static final String CART_ADD             = PATH + "cart/add"; //添加购物车
    public static final String CART_DELETE          = PATH + "cart/delete"; //删除购物车
    public static final String CART_GET_SKU         = PATH + "cart/cart_get_sku"; //获取sku
    public static final String CART_SAVE_CART_EDIT  = PATH + "cart/save_cart_edit";//保存购物车编辑信息

    // ==================收藏================//
    public static final String COLLECTION           = PATH + "collection/goods"; //收藏
    public static final String COLLECTION_INDEX     = PATH + "collection/index"; //收藏列表


    // ==================地址================//
    public static final String ADDRESS_INDEX        = PATH + "address/index"; //地址列表
    public static final String ADDRESS_ADD          = PATH + "address/add"; //添加地址
    public static final String ADDRESS_DELETE       = PATH + "address/delete"; //删除地址
    public static final String ADDRESS_EDIT         = PATH + "address/edit"; //编辑地址
    public static final String ADDRESS_SET_DEFAULT  = PATH + "address/set_default"; //设置默认地址

}
