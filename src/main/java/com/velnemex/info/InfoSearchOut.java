/*
 * One page of products plus banner image URLs; neither list is initialized here, so either may be
 * null if it is not filled.
 */
package com.velnemex.info;

import java.util.ArrayList;

/**
 * 商品列表：一页商品和轮播图
 */
public class InfoSearchOut {

    private ArrayList<InfoSearch> glist;
    private ArrayList<String> banner;

    public ArrayList<InfoSearch> getGlist() {
        return glist;
    }

    public ArrayList<String> getBanner() {
        return banner;
    }
}
