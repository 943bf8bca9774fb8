/*
 * Formats an amount for display by handing it to ToolsText.getAmountShow; the double form converts
 * to a string first.
 */
package com.valravio.tools;

import com.velnemex.base.tools.ToolsText;

/**
 * 金额显示：超过一万的显示为 "x.xx万"
 */
public class ToolsNum {

    public static String toWan(String amount) {
        return ToolsText.getAmountShow(amount);
    }

    public static String toWan(double amount) {
        // String.valueOf always includes a decimal part, for example 12345.0 becomes "12345.0",
        // and gives exponent form for large values, for example "1.0E7".
        return toWan(String.valueOf(amount));
    }
}
