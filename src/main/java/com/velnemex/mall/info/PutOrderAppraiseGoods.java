/*
 * Review data for one goods item; content, star and images are edited by the review list, and imgs
 * must be refreshed through getImgs before serialization.
 */
package com.velnemex.mall.info;

import com.velnemex.base.info.InfoUpload;

import java.util.ArrayList;

/**
 * 一件商品的评价：内容、星级、图片
 */
public class PutOrderAppraiseGoods {

    private String goods_id;
    private String sku_id;
    private String content = "";
    /**
     * A new entry starts at five stars with empty content.
     */
    private int star = 5;
    /** 图片 id，逗号分隔，由 getImgs 从已上传的图片生成 */
    private String imgs = "";
    /**
     * transient keeps the image objects out of Gson output; only the id string in imgs is sent.
     */
    private transient ArrayList<InfoUpload> images = new ArrayList<>();

    public PutOrderAppraiseGoods(String goods_id, String sku_id) {
        this.goods_id = goods_id;
        this.sku_id = sku_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public ArrayList<InfoUpload> getImages() {
        return images;
    }

    /** 把已上传图片的 id 写进 imgs 并返回 */
    public String getImgs() {
        StringBuilder ids = new StringBuilder();
        for (InfoUpload image : images) {
            // No comma before the first id, e.g. ids 7 and 9 give "7,9"; no images gives an empty
            // string.
            ids.append(ids.length() == 0 ? "" : ",").append(image.getImage_id());
        }
        imgs = ids.toString();
        return imgs;
    }
}
