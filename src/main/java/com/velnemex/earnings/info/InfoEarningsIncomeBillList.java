/*
 * Holds one order row of an income bill: trade number, channel, amounts, pay time and status, each
 * kept as the string that was set. The getters for the three amounts, the pay time and the status
 * label convert the stored value on every read. The setters, getOrder_status and toString work
 * with the raw strings.
 */
package com.velnemex.earnings.info;

import com.velnemex.base.tools.ToolsText;
import com.velnemex.base.tools.ToolsTime;

public class InfoEarningsIncomeBillList {

    private String order_trade_no;//		交易流水号
    private String order_channel;//		支付方式
    private String order_amount;//		交易总金额
    private String order_real_amount;//		实收金额
    private String order_counter_fee;//		手续费
    private String order_pay_time;//		支付时间
    private String order_status;//		交易状态:2已完成，其余未完成

    @Override
    public String toString() {
        // Prints the raw fields, so the amounts and the pay time appear as stored, not as their
        // getters return them.
        return "InfoEarningsIncomeBillList{" +
                "order_trade_no='" + order_trade_no + '\'' +
                ", order_channel='" + order_channel + '\'' +
                ", order_amount='" + order_amount + '\'' +
                ", order_real_amount='" + order_real_amount + '\'' +
                ", order_counter_fee='" + order_counter_fee + '\'' +
                ", order_pay_time='" + order_pay_time + '\'' +
                ", order_status='" + order_status + '\'' +
                '}';
    }

    public String getOrder_trade_no() {
        return order_trade_no;
    }

    public void setOrder_trade_no(String order_trade_no) {
        this.order_trade_no = order_trade_no;
    }

    public String getOrder_channel() {
        return order_channel;
    }

    public void setOrder_channel(String order_channel) {
        this.order_channel = order_channel;
    }

    public String getOrder_amount() {
        // The raw amount goes through ToolsText.getText with "0.00" as the second argument; the
        // real amount and the fee getters below follow the same pattern.
        return ToolsText.getText(order_amount, "0.00");
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_real_amount() {
        return ToolsText.getText(order_real_amount, "0.00");
    }

    public void setOrder_real_amount(String order_real_amount) {
        this.order_real_amount = order_real_amount;
    }

    public String getOrder_counter_fee() {
        return ToolsText.getText(order_counter_fee, "0.00");
    }

    public void setOrder_counter_fee(String order_counter_fee) {
        this.order_counter_fee = order_counter_fee;
    }

    public String getOrder_pay_time() {
        // Returns the stored pay time after ToolsTime.getTimeByPhp, so this getter and toString
        // can show different text for the same field.
        return ToolsTime.getTimeByPhp(order_pay_time);
    }

    public void setOrder_pay_time(String order_pay_time) {
        this.order_pay_time = order_pay_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_status_str() {
        // Derives a label from the raw status: only a value that ToolsText.isEqualsInt matches to
        // 2 yields "已完成", and every other result of that check yields "未完成". getOrder_status above
        // still returns the raw string.
        return ToolsText.isEqualsInt(order_status, 2) ? "已完成" : "未完成";
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
