/*
 * One share panel entry: an int image value, a display name and the WannooShareMode target. All
 * three are set in the constructor and have no setters, so an entry never changes after it is
 * created.
 */
package com.velnemex.base.info;

import com.velnemex.base.user.share.WannooShareMode;

/**
 * 分享面板的一项：图标、名称、分享到哪里
 */
public class InfoShare {
    private int image;
    private String name;
    private WannooShareMode shareMode;

    public InfoShare(int image, String name, WannooShareMode shareMode) {
        this.image = image;
        this.name = name;
        this.shareMode = shareMode;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public WannooShareMode getShareMode() {
        return shareMode;
    }
}
