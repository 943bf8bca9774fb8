/*
 * Read-only bank name and card number, inherited by the card-change history and channel entries.
 */
package com.velnemex.mine.info;

/**
 * 银行卡：银行名和卡号（中间隐藏）
 */
public class InfoMineAccountBank {
    private String bank_name;
    private String acc_no;

    public String getBank_name() {
        return bank_name;
    }

    public String getAcc_no() {
        return acc_no;
    }
}
