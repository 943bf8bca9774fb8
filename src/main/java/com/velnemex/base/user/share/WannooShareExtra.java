/*
 * Serializable share payload read by WannooShareHelper.toShare. shareImage chooses between the
 * image path and the text fields.
 */
package com.velnemex.base.user.share;

import java.io.Serializable;

/**
 * 分享的内容
 */
public class WannooShareExtra implements Serializable {
    private String shareTitle;
    /**
     * Used as the shared text instead of the title whenever it is not empty.
     */
    private String shareDesc;
    private String shareUrl;
    private String shareThumbImage;
    /**
     * When true, only shareImagePath is used, and the title, description and URL are ignored.
     */
    private boolean shareImage;
    /**
     * Needs to be a path the app's FileProvider can map when shareImage is true, or building the
     * share URI fails.
     */
    private String shareImagePath;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareThumbImage() {
        return shareThumbImage;
    }

    public void setShareThumbImage(String shareThumbImage) {
        this.shareThumbImage = shareThumbImage;
    }

    public boolean isShareImage() {
        return shareImage;
    }

    public void setShareImage(boolean shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareImagePath() {
        return shareImagePath;
    }

    public void setShareImagePath(String shareImagePath) {
        this.shareImagePath = shareImagePath;
    }
}
