/*
 * Model of one bank card: logo, card id, card number and bank name, all strings. cb_id can be set
 * but has no getter here.
 */
package com.velnemex.base.info;

/**
 * 银行卡
 */
public class InfoCredit {
    private String bank_logo;
    private String cb_id;
    /**
     * Kept as a string, so leading zeros and long card numbers are preserved as given.
     */
    private String cb_number;
    private String bank_name;

    public String getBank_logo() {
        return bank_logo;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

    public void setCb_id(String cb_id) {
        this.cb_id = cb_id;
    }

    public String getCb_number() {
        return cb_number;
    }

    public void setCb_number(String cb_number) {
        this.cb_number = cb_number;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
