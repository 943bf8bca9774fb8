/*
 * Holds the index page payload: banner, navigation and block lists, plus a price-display flag kept
 * as a string.
 */
package com.velnemex.wsm9580.index.info;

import com.velnemex.base.tools.ToolsText;

import java.util.ArrayList;
import java.util.List;

public class InfoIndex {

    private List<InfoIndexBanner> swipes;
    private List<InfoIndexButton> nav;
    private List<InfoIndexBody> blocks;
    private String price_display;

    public List<InfoIndexBanner> getSwipes() {
        // A null list, whether never set or set to null, is replaced by an empty list stored back
        // into the field. Callers never get null, and items they add to it are kept. The other two
        // list getters work the same way.
        if (swipes == null) {
            swipes = new ArrayList<>();
        }
        return swipes;
    }

    public void setSwipes(List<InfoIndexBanner> swipes) {
        this.swipes = swipes;
    }

    public List<InfoIndexButton> getNav() {
        if (nav == null) {
            nav = new ArrayList<>();
        }
        return nav;
    }

    public void setNav(List<InfoIndexButton> nav) {
        this.nav = nav;
    }

    public List<InfoIndexBody> getBlocks() {
        if (blocks == null) {
            blocks = new ArrayList<>();
        }
        return blocks;
    }

    public void setBlocks(List<InfoIndexBody> blocks) {
        this.blocks = blocks;
    }

    // 1: 显示, 其他: 隐藏
    public boolean getPrice_display() {
        // The flag stays a string and is compared with 1 through ToolsText.
        return ToolsText.isEqualsInt(price_display, 1);
    }

    public void setPrice_display(String price_display) {
        this.price_display = price_display;
    }
}
