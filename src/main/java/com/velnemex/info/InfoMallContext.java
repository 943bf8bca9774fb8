/*
 * An immutable pair of a title and an int icon, set once in the constructor, with no setters.
 */
package com.velnemex.info;

/**
 * 会员中心的入口：标题和图标
 */
public class InfoMallContext {

    private String title;
    private int icon;

    public InfoMallContext(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
