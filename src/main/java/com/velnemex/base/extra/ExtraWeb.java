/*
 * Serializable set of values for opening a web page: title, URL and optional share data.
 */
package com.velnemex.base.extra;

import com.velnemex.base.user.share.WannooShareExtra;

import java.io.Serializable;

/**
 * 打开网页需要的数据
 */
public class ExtraWeb implements Serializable {
    private String title;
    private String url;
    /**
     * Java serialization of this object fails with NotSerializableException unless share is null
     * or itself Serializable.
     */
    private WannooShareExtra share;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public WannooShareExtra getShare() {
        return share;
    }

    public void setShare(WannooShareExtra share) {
        this.share = share;
    }
}
