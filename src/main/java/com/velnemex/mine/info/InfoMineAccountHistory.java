/*
 * A card change record that adds the old card number and a creation time string to the inherited
 * new bank and card.
 */
package com.velnemex.mine.info;

/**
 * 一次结算卡换绑：原卡号、新卡，create_time 为 php 时间戳
 */
public class InfoMineAccountHistory extends InfoMineAccountBank {
    private String old_acc_no;
    private String create_time;

    public String getOld_acc_no() {
        return old_acc_no;
    }

    public String getCreate_time() {
        return create_time;
    }
}
