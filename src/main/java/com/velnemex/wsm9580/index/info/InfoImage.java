/*
 * An image address paired with a selected flag, for picking images.
 */
package com.velnemex.wsm9580.index.info;

/**
 * 可选中的图片
 */
public class InfoImage {

    private String imageUrl;
    private boolean check;

    public InfoImage(String imageUrl, boolean check) {
        this.imageUrl = imageUrl;
        this.check = check;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Only the flag can change; the image address is fixed when the object is built.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
