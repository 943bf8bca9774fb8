/*
 * One common question: the title shown in the list and the page address it opens.
 */
package com.velnemex.mine.info;

/**
 * 常见问题：打开 url，share 为空时不能分享
 */
public class InfoMineServiceListProblem {
    private String title;
    private String url;
    private InfoMineServiceListProblemShare share;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public InfoMineServiceListProblemShare getShare() {
        // Returned as it is, with no empty default.
        return share;
    }
}
