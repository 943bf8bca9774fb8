/*
 * Gathers the server endpoint addresses used for earnings, accounts, bills and payments as string
 * constants. Each one is the shared PATH prefix followed by a relative path, so every request
 * named here goes to the same base.
 */
package com.velnemex.earnings.port;

public class PortEarnings {

    /**
     * Every constant below is a compile-time constant built from this prefix, so Java inlines the
     * joined strings into the classes that use them. Those classes must be recompiled before they
     * pick up a changed prefix.
     */
    private static final String PATH = "http://app.example/api/";

    //获取收益信息
    public static final String INCOME = PATH+"income/my_income";
    //提现
    public static final String INCOME_WITHDRAW = PATH+"income/withdraw";
    //提现前
    public static final String INCOME_WITHDRAW_BEFORE = PATH+"income/withdraw_before";

    /**
     * These two and INDEX2_LOGIN further down all sit under the specialView segment of the base
     * path.
     */
    public static final String INDEX3_LOGIN = PATH+"specialView/vip679";
    public static final String INDEX4_LOGIN = PATH+"specialView/vipcom";
    //获取列表
    public static final String ACCOUNT =  PATH+"channel/bind_channel_list";
    //重新绑定
    public static final String ACCOUNT_REBIND = PATH+"channelpay/rebind";
    //绑定记录
    public static final String ACCOUNT_HISTORY = PATH+"channel/bind_log";

    //收益来源列表
    public static final String INCOME_SOURCE = PATH+"income/income_source";
    //来源查询
    public static final String INCOME_SOURCE_QUERY = PATH+"income/income_query";
    //来源详情
    public static final String INCOME_SOURCE_DETAILS = PATH+"income/income_detail";

    //历史订单查询
    public static final String BILL= PATH+"channel/order_query";
    //历史订单分类
    public static final String BILL_CATEGORY= PATH+"channel/order_category";
    //历史订单详情
    public static final String BILL_DETAILS= PATH+"channel/order_detail";

    //获取支付方式
    public static final String PAY_TYPE = PATH+"channel/pay_type";
    /**
     * A separate endpoint from PAY_TYPE above, also under the channel segment; both constants stay
     * available to callers.
     */
    public static final String PAY_TYPE_NEW = PATH+"channel/get_paytype_new";
    //获取订单
    public static final String GET_ORDER = PATH+"channelpay/order";
    //检测余额
    public static final String CHECK_MONEY = PATH+"channelpay/check_money";
    /**
     * INDEX_LOGIN uses the income segment, INDEX2_LOGIN specialView and INDEX_LOGOUT template, so
     * the names alone don't show which path a request hits.
     */
    public static final String INDEX_LOGIN = PATH+"income/index";
    public static final String INDEX2_LOGIN = PATH+"specialView/vipsection";
    public static final String INDEX_LOGOUT = PATH+"template/income_nologin";

    //积分充值订单
    public static final String TIANYAN_GATHERING_INTEGRAL = PATH + "specialCharge/recharge_jf_order_10028";
}
