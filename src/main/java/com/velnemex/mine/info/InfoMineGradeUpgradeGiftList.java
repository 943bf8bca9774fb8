/*
 * One gift that can be picked when upgrading: its id, title and image address, all read-only.
 */
package com.velnemex.mine.info;

/**
 * 升级礼包
 */
public class InfoMineGradeUpgradeGiftList {
    private String gf_id;
    private String gf_title;
    private String gf_img;

    public String getGf_id() {
        return gf_id;
    }

    public String getGf_title() {
        return gf_title;
    }

    public String getGf_img() {
        return gf_img;
    }
}
