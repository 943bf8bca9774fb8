/*
 * Holds the recommended-goods block for the index page: a price-display flag and a list of
 * InfoIndexFoot items.
 */
package com.velnemex.wsm9580.index.info;

import com.velnemex.base.tools.ToolsText;

import java.util.ArrayList;
import java.util.List;

public class InfoIndexRecommend {

    private String price_display;
    private List<InfoIndexFoot> goods_list;

    // 1: 显示, 其他: 隐藏
    public boolean getPrice_display() {
        return 1 == ToolsText.getInt(price_display);
    }

    public void setPrice_display(String price_display) {
        this.price_display = price_display;
    }

    public List<InfoIndexFoot> getGoods_list() {
        // A null list is replaced by an empty one kept in the field, so callers can iterate over
        // it or add to it without a null check.
        if (goods_list == null) {
            goods_list = new ArrayList<>();
        }
        return goods_list;
    }

    public void setGoods_list(List<InfoIndexFoot> goods_list) {
        this.goods_list = goods_list;
    }
}
