/*
 * Gathers the user-center API endpoints as URL strings, each formed by appending a relative route
 * to one private base address. Routes are grouped by feature, such as upgrades, promotion,
 * deposits, certification, account binding, team, assets and bank cards. The values are
 * compile-time constants, so Java inlines them into the classes that read them, and changing the
 * base requires recompiling those callers, not just this class.
 */
package com.velnemex.mine.port;

/**
 * 用户中心接口
 */
public class PortMine {

    /**
     * 域名
     */
    private static final String PATH = "https://app.example/api/";

    /**
     * 用户中心
     */
    public static final String INDEX        = PATH + "template/user_index";
    /**
     * Has the same route as INDEX, so both constants resolve to an identical URL.
     */
    public static final String INDEX_NEW        = PATH + "template/user_index";
    /**
     * 用户中心
     */
    public static final String INDEX2       = PATH + "specialView/ucenter_youyouquan";
    /**
     * Routes are appended straight after the base, which already ends in a slash, so a new route
     * must not start with one or the URL would gain a double slash.
     */
    public static final String INDEX3       = PATH + "specialView/ucnt679";
    public static final String INDEX3_WYC   = PATH + "specialView/ucntwyc";
    public static final String INDEX4       = PATH + "specialView/uctcom";
    /**
     * 绑定管家
     */
    public static final String PLAN_INFO    = PATH + "guanjia/getPlanInfo";
    /**
     * Each route is used exactly as written; nothing here changes its case or spelling, so any
     * edit alters the requested URL directly.
     */
    public static final String PLAN_DETAIL  = PATH + "guanjia/getPlanDtails";
    public static final String PLAN_ORDER   = PATH + "guanjia/planOrder";
    public static final String PLAN_CONFIRM = PATH + "guanjia/planConfirm";
    public static final String BRAND_BOOK   = PATH + "guanjia/getBrandBook";
    /**
     * 用户升级
     */
    public static final String GRADE                        = PATH + "user/level";
    /**
     * The code-based upgrade route sits under user while the payment steps below use recharge;
     * grouping here follows the feature, not the path prefix.
     */
    public static final String GRADE_CARD                   = PATH + "user/level_by_code";//卡号升级
    public static final String GRADE_FRIENDS                = PATH + "user/privilege";
    public static final String GRADE_FRIENDS_INVITE         = PATH + "user/invite";
    public static final String GRADE_FRIENDS_INVITE_FIRST   = PATH + "user/invite_pre";
    public static final String GRADE_UPGRADE                = PATH + "recharge/index";
    public static final String GRADE_UPGRADE_ORDER          = PATH + "recharge/order";
    public static final String GRADE_UPGRADE_PAY            = PATH + "recharge/pay";
    public static final String GRADE_GIFT                   = PATH + "recharge/gift";
    public static final String GRADE3_GIFT_LIST             = PATH + "recharge/gtlist";//礼包列表
    public static final String GRADE3_GIFT_DETAILS          = PATH + "recharge/gtdetail";//礼包详情
    public static final String GRADE3_GIFT_ORDER            = PATH + "recharge/gtconfirm";//礼包确认订单
    public static final String GRADE_DETAILS                = PATH + "SpecialView/wzf_vip";
    /**
     * 分享推广
     */
    public static final String GENERALIZE               = PATH + "user/promotion";
    public static final String GENERALIZE_DATABASE      = PATH + "user/promotion_repository";
    public static final String GENERALIZE_QRCODE        = PATH + "user/qrcode";
    public static final String GENERALIZE_DETAILS       = PATH + "Detailed/profitDetails";
    public static final String GENERALIZE_REFUEL        = PATH + "specialView/gas_profit";//加油推广信息
    public static final String GENERALIZE_CARD          = PATH + "specialView/card_profit";
    /**
     * 保证金
     */
    public static final String DEPOSIT          = PATH + "user/user_settle";
    public static final String DEPOSIT_ACCOUNT  = PATH + "user/user_settle_edit"; // 编辑保证金账号
    /**
     * 用户认证
     */
    public static final String APPROVE_OCR0     = PATH + "user/user_auth";
    public static final String APPROVE_OCR1     = PATH + "user/cert_face";
    /**
     * Points to a refresh route rather than a certification one, so the constant name alone does
     * not show which request is sent.
     */
    public static final String APPROVE          = PATH + "user/refresh_user";
    public static final String APPROVE_IMAGE        = PATH + "user/user_certificate";
    public static final String APPROVE_IMAGE_EDIT   = PATH + "user/user_certificate_edit";
    /**
     * 账号绑定
     */
    public static final String ACCOUNT          = PATH + "channel/bind_channel_list";
    public static final String ACCOUNT_HISTORY  = PATH + "channel/bind_log";
    /**
     * Uses the channelpay segment, unlike the two channel routes above it.
     */
    public static final String ACCOUNT_REBIND   = PATH + "channelpay/rebind";
    /**
     * 团队管理
     */
    public static final String TEAM         = PATH + "user/team";
    /**
     * None of these strings carry query parameters or placeholders.
     */
    public static final String TEAM_COUNT   = PATH + "user/teamcount";
    public static final String TEAM_DETAIL  = PATH + "user/detail";
    public static final String TEAM_JUNIOR  = PATH + "user/subteam";

    /**
     * 账户
     */
    public static final String SERVICE              = PATH + "user/customer_service";
    public static final String USER_DETAILS_EDIT    = PATH + "user/user_edit";

    /**
     * 资产管理
     */
    public static final String ASSETLIST         = PATH + "assets/assetList";//资产列表
    public static final String DETAIL_ASSETINFO  = PATH + "Assets/seeAssetDetails";//资产详情
    public static final String ADD_ASSETINFO     = PATH + "assets/addAssetInfo";//新增资产
    public static final String DELETE_ASSETINFO  = PATH + "Assets/deleteAssetInfo";//删除资产
    /**
     * 银行卡管理
     */
    public static final String CREDIT            = PATH + "credit/index";//首页
    /**
     * Like every constant here, the value is a plain String, and no HTTP method is attached to it.
     */
    public static final String CREDIT_DEL        = PATH + "credit/unbind";//删除银行卡
    public static final String CREDIT_ADD        = PATH + "credit/newcard";//新增银行卡
}
