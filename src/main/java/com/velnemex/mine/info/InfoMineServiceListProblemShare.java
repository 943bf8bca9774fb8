/*
 * What a shared common question carries: a title, a description, the link to open and a logo
 * image.
 */
package com.velnemex.mine.info;

/**
 * 常见问题的分享内容
 */
public class InfoMineServiceListProblemShare {
    private String title;
    private String desc;
    private String url;
    private String logo;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo() {
        return logo;
    }
}
