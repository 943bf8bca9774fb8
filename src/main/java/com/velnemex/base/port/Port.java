/*
 * Endpoint URL constants grouped by nested class into account, profile-verification and payment
 * routes. Each one is PATH joined to a relative route. Because both parts are constant strings,
 * every value is a compile-time constant and is inlined into the code that uses it. PATH holds the
 * same value as Info.PATH but is a separate literal, so changing one leaves the other unchanged.
 */
package com.velnemex.base.port;

/**
 * 接口地址
 * Port
 */
public class Port {
    /**
     * Ends in a slash; every route below is appended without a leading slash.
     */
    public static final String PATH = "http://app.example/api/";

    /**
     * Account, message, password, content-page, upload, bank and region routes.
     */
    public static final class USER {
        public static final String MESSAGE = PATH + "MsgManage/index";//消息
        public static final String MESSAGE_LIST = PATH + "MsgManage/msg_list";//消息
        public static final String MESSAGE_UNREAD = PATH + "msgManage/unread";//未读消息

        public static final String REGISTER0 = PATH + "public/register_prep";//注册，0验证手机号是否能注册
        public static final String REGISTER = PATH + "public/register";//注册
        public static final String FORGET0 = PATH + "public/forget_phone";//忘记密码，0验证手机号码是否注册过
        public static final String FORGET = PATH + "public/forget_pwd";//忘记密码
        public static final String LOGIN = PATH + "public/login";//用户登录
        public static final String LOGOUT = PATH + "public/logout";//退出登录
        public static final String LOGIN_BACKGROUND = PATH + "public/login_bgimg";//登录背景图
        public static final String VERIFICATION = PATH + "index/verify";//图文验证码
        public static final String SMS = PATH + "sms/send_sms";//发送短信验证码
        public static final String WITHDRAW_PASSWORD = PATH + "public/set_pay_pwd";//设置提现密码
        public static final String WITHDRAW_PASSWORD_FORGET_SMS = PATH + "public/forget_pay_pwd_sms";//忘记提现密码，要短信验证码
        public static final String WITHDRAW_PASSWORD_FORGET = PATH + "public/forget_pay_pwd";//忘记提现密码
        public static final String WITHDRAW_PASSWORD_CHANGE = PATH + "public/edit_pay_pwd";//修改提现密码
        public static final String CHANGE = PATH + "public/edit_pwd";//修改登录密码
        public static final String PROTOCOL = PATH + "public/register_agreement";//注册协议
        public static final String CLAUSE = PATH + "public/ystk";//隐私条款
        public static final String ABOUT = PATH + "public/aboutus";//关于我们
        public static final String UPDATE = PATH + "update/version";//检测更新
        public static final String UPLOAD = PATH + "file/upload";//图片上传
        public static final String BANK = PATH + "bank/bank_list";//银行列表
        public static final String BANK_BY_NO = PATH + "bank/get_bank";//通过银行卡号获取一些资料
        public static final String REGION = PATH + "region/index";//地址
        public static final String BRANCH = PATH + "bank/get_branch";//支行

        /**
         * A distinct route from UPDATE (update/version); the two constants are not
         * interchangeable.
         */
        public static final String UPGRADE = PATH + "public/version";//版本升级
    }

    /**
     * Real-name verification routes, split between the user and ocr route groups.
     */
    public static final class MINE {
        public static final String APPROVE = PATH + "user/user_auth";//实名认证
        public static final String APPROVE_FACE = PATH + "user/cert_face";//实名认证，人脸识别
        /**
         * Same purpose as APPROVE_FACE but on the ocr route group, so the two constants point to
         * different endpoints.
         */
        public static final String APPROVE_FACE2 = PATH + "ocr/send_face";//实名认证，人脸识别
        public static final String APPROVE_OCR = PATH + "ocr/send_ocr";//实名认证，ocr识别
        public static final String APPROVE_RESIDUE = PATH + "ocr/check_residue";//实名认证，剩余的ocr可识别次数
    }

    /**
     * Payment routes for recharge, mall orders and membership upgrades.
     */
    public static final class RECHARGE {

        public static final String TIANYAN_GATHERING_INTEGRAL_PAY = PATH + "specialCharge/recharge_jf_pay_10028";

        public static final String MALL_ORDER_PAY = PATH + "order/pay";//商城订单支付

        public static final String GRADE_UPGRADE_PAY = PATH + "recharge/pay";//会员升级充值
    }
}
