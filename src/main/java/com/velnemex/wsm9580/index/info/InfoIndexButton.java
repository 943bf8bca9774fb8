/*
 * One home-page button with its name, icon and target.
 */
package com.velnemex.wsm9580.index.info;

/**
 * 首页按钮
 */
public class InfoIndexButton {

    private int type;//1: 商品列表, 2: 活动商品列表, 4: 不跳转, 其他: 链接
    private String type_id;//分类id或活动id
    private String text;//名称
    private String icon;//图标
    private String link;//链接

    /**
     * type decides which field matters: type_id for 1 and 2, neither for 4, and link for any other
     * value.
     */
    public int getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
