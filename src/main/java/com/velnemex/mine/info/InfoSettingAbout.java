/*
 * Holds only the address of the page to load; the page content itself is not kept here.
 */
package com.velnemex.mine.info;

/**
 * 关于我们、隐私条款的网页
 */
public class InfoSettingAbout {
    private String url;

    public String getUrl() {
        return url;
    }
}
