/*
 * Holds one agreement web page: its address and the title to show.
 */
package com.velnemex.base.info;

/**
 * 协议网页
 */
public class InfoProtocol {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
