/*
 * One upgrade level's id, title, price and remark, all stored as strings with getters only;
 * nothing here parses the price.
 */
package com.velnemex.mine.info;

/**
 * 可升级的等级
 */
public class InfoMineGradeUpgrade {
    private String id;
    private String title;
    private String price;
    private String remark;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }
}
