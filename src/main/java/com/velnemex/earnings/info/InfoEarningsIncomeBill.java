/*
 * Holds one month of income bill data: a month value and the list of order rows for that month.
 * The getters shape what callers see. The month is passed through ToolsText.getText with "0.00" as
 * the second argument, and the order list is created on first read instead of coming back null.
 */
package com.velnemex.earnings.info;

import com.velnemex.base.tools.ToolsText;

import java.util.ArrayList;
import java.util.List;

public class InfoEarningsIncomeBill {

    private String month;//		日期

    private List<InfoEarningsIncomeBillList> order_list;

    @Override
    public String toString() {
        // Uses the raw fields rather than the getters, so an unset month or list prints as null
        // here.
        return "InfoEarningsIncomeBill{" +
                "month='" + month + '\'' +
                ", order_list=" + order_list +
                '}';
    }

    public String getMonth() {
        return ToolsText.getText(month, "0.00");
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<InfoEarningsIncomeBillList> getOrder_list() {
        // Stores the new list in the field, so rows a caller adds to the returned list stay in
        // this bill and later reads see them.
        if (order_list == null) {
            order_list = new ArrayList<>();
        }
        return order_list;
    }

    public void setOrder_list(List<InfoEarningsIncomeBillList> order_list) {
        this.order_list = order_list;
    }
    
}
