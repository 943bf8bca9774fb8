/*
 * One button of the grid-style personal center: its title, icon, link, the level needed to use it
 * and the message shown when the user's level is too low.
 */
package com.velnemex.mine.info;

/**
 * 个人中心（网格版）按钮；mlid 是能用它的最低等级序号，errMsg 是等级不够时的提示
 */
public class InfoMineIndex2Btn {
    private String title;
    private String icon;
    private String link_url;
    /**
     * An int on the same scale as InfoMineIndex2.lid; it stays 0 if never set.
     */
    private int mlid;
    private String errMsg;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink_url() {
        return link_url;
    }

    public int getMlid() {
        return mlid;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
