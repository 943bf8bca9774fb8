package com.velnemex.mine.info;

import com.velnemex.mall.info.InfoOrderPay;

/**
 * 升级订单：与商城下单结果相同（订单号、金额、名称、可用的支付方式，逗号分隔）
 */
public class InfoMineGradeUpgradeOrder extends InfoOrderPay {
}
