/*
 * Upload result. It is Serializable, so an instance can be put into an Intent or Bundle and passed
 * between pages.
 */
package com.velnemex.base.info;

import java.io.Serializable;

/**
 * 上传图片的结果：图片 id（提交时用）和地址（显示用）
 */
public class InfoUpload implements Serializable {

    private String image_id;
    private String image_url;

    public String getImage_id() {
        return image_id;
    }

    public String getImage_url() {
        return image_url;
    }
}
