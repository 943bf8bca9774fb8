/*
 * Holds one menu entry for a user index page: title, title image, remark, link and a space value
 * that is exposed as a boolean flag.
 */
package com.velnemex.mine.info;

import com.velnemex.base.tools.ToolsText;

public class InfoMineIndexItem {
    private String title;
    private String title_img;
    private String remark;
    private String space;
    private String link_url;

    @Override
    public String toString() {
        return "InfoMineIndexItem{" +
            "title='" + title + '\'' +
            ", title_img='" + title_img + '\'' +
            ", remark='" + remark + '\'' +
            ", space='" + space + '\'' +
            ", link_url='" + link_url + '\'' +
            '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Converts the stored string with ToolsText.getInt and returns true only when the result is 1.
     * setSpace takes a String, so the getter and setter types differ and the raw text cannot be
     * read back.
     */
    public boolean getSpace() {
        return 1 == ToolsText.getInt(space);
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
