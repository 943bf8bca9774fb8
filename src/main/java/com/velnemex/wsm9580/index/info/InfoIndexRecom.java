/*
 * One home-page recommendation: a tap link, an image, a title, a remark and a label.
 */
package com.velnemex.wsm9580.index.info;

/**
 * 首页推荐
 */
public class InfoIndexRecom {

    /**
     * link is where a tap goes; url, despite its name, holds the image address.
     */
    private String link;
    private String url;//图片
    private String title;
    private String remark;
    private String label;

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getLabel() {
        return label;
    }
}
