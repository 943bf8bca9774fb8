package com.velnemex.mine.info;

/**
 * 升级订单：订单号、金额、名称、可用的支付方式（逗号分隔）
 */
public class InfoMineGradeUpgradeOrder {
    private String order_sn;
    private String pay_amount;
    private String order_name;
    private String payway;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getOrder_name() {
        return order_name;
    }

    public String getPayway() {
        return payway;
    }
}
