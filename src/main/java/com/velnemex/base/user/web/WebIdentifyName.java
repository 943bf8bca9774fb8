/*
 * Maps the route identifiers that in-app web pages put in their URLs to the fully qualified
 * activity class each one opens, plus a flag set only by the two-argument constructor. WebRoute
 * looks a constant up with valueOf on the identifier cut from a URL, so the constant's exact,
 * case-sensitive spelling is the public route key. Several keys share one class, e.g. the five
 * order keys all map to the order list activity and the five QR keys to one full-screen QR
 * activity. The activity is then picked by the receiving code.
 */
package com.velnemex.base.user.web;

/**
 * 白名单路径
 */
public enum WebIdentifyName {

    /**
     * Each constant name is matched literally against the URL segment, so renaming or recasing a
     * constant stops every page that links to the old spelling; entries given true carry the flag
     * that the existing comment below describes as not needing login.
     */
    mall (true, "com.velnemex.base.user.main.WannooMainActivity")       //商城首页
    , prom (true, "com.velnemex.mine.activity.generalize.MineGeneralizeActivity")       //任务
    , income (true, "com.velnemex.earnings.EarningsActivity")            //收益
    , ucenter (true, "com.velnemex.base.user.main.WannooMainActivity")   //个人中心

    , mucenter ("com.velnemex.mall.UI.MallCenterActivity")               //会员中心
    , order0 ("com.velnemex.mall.UI.OrderListIndexActivity")
    , order1 ("com.velnemex.mall.UI.OrderListIndexActivity")
    , order2 ("com.velnemex.mall.UI.OrderListIndexActivity")
    , order3 ("com.velnemex.mall.UI.OrderListIndexActivity")
    , order5 ("com.velnemex.mall.UI.OrderListIndexActivity")
    , order41 ("com.buy9580.mallcenter.UI.Buy9580RefundIndexActivity")
    , address ("com.velnemex.mall.UI.AddressActivity")                   //地址管理
    , cart ("com.valravio.mall.shoppingCart.RrgShoppingCartActivity")           //购物车
    , collection ("com.velnemex.mall.UI.CollectionIndexActivity")        //我的收藏
    , goods ("com.velnemex.mall.UI.GoodsDetailActivity")                 //商品详情
    , message ("com.velnemex.base.user.message.WannooMessageActivity")   //消息中心

    , hdcashier ("com.velnemex.jfpos.ui.JfposActivity")                  //汇多收银台
    , cashier ("com.velnemex.earnings.activity.gathering.EarningsGathering1Activity")   //快捷收银
    , customer ("com.buy9580.customer.UI.CustomerValidationActivity")      //会员卡绑定
    , bill ("com.velnemex.earnings.activity.income.EarningsIncomeBillActivity")         //流水
    , trade ("com.velnemex.earnings.activity.income.EarningsIncomeActivity")            //交易记录

    , level ("com.velnemex.mine.activity.grade.MineGradeActivity")       //我的等级
    , team ("com.velnemex.mine.activity.team.MineTeamActivity")          //我的团队
    , crdt ("com.velnemex.mine.activity.account.MineCardActivity")       //银行卡
    , card ("com.velnemex.mine.activity.account.MineDepositActivity")    //提现账户
    , credit ("com.velnemex.mine.activity.credit.MineCreditActivity")    //金融信用
    , server (true, "com.velnemex.mine.activity.MineServiceActivity")    //在线客服
    , setting (true, "com.velnemex.mine.activity.setting.MineSettingActivity")   //设置
    , jiazhuang (true, "com.velnemex.mine.activity.mydecoration.MyDecorationActivity")
    , fangchan ("com.velnemex.mine.activity.myfavorite.MyHouseActivity"), aiche ("com.velnemex.mine.activity.myfavorite.MyFavoriteCarActivity"), chanye ("com.velnemex.mine.activity.myfavorite.MyIndustryActivity")  //我的房产 我的爱车 我的产业
    , person ("com.velnemex.mine.activity.details.MineDetailsActivity")  //个人信息
    , upgrade ("com.velnemex.mine.activity.grade.MineGradeActivity")     //等级升级
    , charge ("com.velnemex.mine.activity.grade.MineGradeUpgradeActivity")   //支付升级
    , withdraw ("com.velnemex.earnings.activity.income.EarningsIncomeWithdrawActivity") //提现

    , category ("com.velnemex.category.UI.CateGoryIndexActivity")        //搜索页面
    , qrcode ("com.velnemex.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity")  //生成二维码
    , bk ("com.velnemex.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity")      //生成二维码
    , loan ("com.velnemex.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity")    //生成二维码
    , mqr ("com.velnemex.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity")     //生成二维码
    , gasqr ("com.velnemex.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity")   //生成二维码
    , cardprofit ("com.velnemex.mine.activity.generalize.MineGeneralizeCardActivity")           //卡节点
    , gasprofit ("com.velnemex.mine.activity.generalize.MineGeneralizeRefuelActivity")          //加油节点
    , imagetext ("com.velnemex.mine.activity.generalize.MineGeneralizeDatabaseActivity")        //图文节点

    , book (true, "com.velnemex.index.custom.IndexCustomActivity")      //旅游定制
    , approve ("com.velnemex.approve3.ApproveActivity0")                //高级认证
    , approveFace ("com.velnemex.approve.ApproveThirdActivity")         //人工认证
    , login ("com.velnemex.base.user.login.WannooLoginActivity")        //登陆页面
    , project ("com.velnemex.index.travel.IndexTravelDetailsActivity")  //融资项目详情
    , profit ("com.velnemex.mine.activity.generalize.MineGeneralizeDetailsActivity")
    , recharge ("com.velnemex.earnings.activity.gathering.tianyan.EarningsGatheringIntegralActivity")    //天颜会员反币
    , scan ("com.velnemex.base.tools.zxing.ScanBaseActivity");          //扫一扫

    /** 是否是免登陆标识 true 是 */
    private boolean canLogout;
    /** 类名 */
    private String name;

    /**
     * The one-argument form leaves canLogout at its Java default of false, so only constants
     * written with an explicit true report true.
     */
    WebIdentifyName(String name) {
        this.name = name;
    }

    /**
     * Used by mall, prom, income, ucenter, server, setting, jiazhuang and book, all passing true.
     */
    WebIdentifyName(boolean canLogout, String name) {
        this.canLogout = canLogout;
        this.name = name;
    }

    /**
     * Returns the flag fixed at construction; there is no setter, so it cannot change at run time.
     */
    public boolean isCanLogout() {
        return canLogout;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so a call here changes the class name every
     * later getActivityPath lookup returns for that key, for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }
}
