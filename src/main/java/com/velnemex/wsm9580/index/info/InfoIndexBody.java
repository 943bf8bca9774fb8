/*
 * One home-page block: an id that picks its layout, a title, a subtitle, its items, and a
 * show-price flag that the app sets.
 */
package com.velnemex.wsm9580.index.info;

import java.util.ArrayList;

/**
 * 首页板块，block_id 1001-1009 对应九种样式
 */
public class InfoIndexBody {

    private int block_id;
    private String block_name;//标题
    private String block_subname;//副标题
    private ArrayList<InfoIndexBodyContent> content;
    /** 是否显示价格，取自首页数据的 price_display */
    private transient boolean showPrice;

    public int getBlock_id() {
        return block_id;
    }

    public String getBlock_name() {
        return block_name;
    }

    public String getBlock_subname() {
        return block_subname;
    }

    public ArrayList<InfoIndexBodyContent> getContent() {
        // Returned as it is, so a block with no items gives null.
        return content;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    /**
     * Must be called after parsing. Because the field is transient, Java serialization and Gson
     * skip it, so it starts false.
     */
    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }
}
