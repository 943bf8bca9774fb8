/*
 * Holds the login page background value, exposed read-only through getBg.
 */
package com.velnemex.base.info;

/**
 * 登录页背景图
 */
public class InfoLoginBackground {
    private String bg;

    public String getBg() {
        return bg;
    }
}
