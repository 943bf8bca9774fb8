/*
 * Data for upgrading to one level: the level's title and price, the delivery address for the gift,
 * and the gifts on offer.
 */
package com.velnemex.mine.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级到一个等级：等级名、价格、收货地址、可选礼包
 */
public class InfoMineGradeUpgradeGift {
    private String title;
    private String price;
    private InfoMineGradeUpgradeGiftAddress address;
    private List<InfoMineGradeUpgradeGiftList> gift;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public InfoMineGradeUpgradeGiftAddress getAddress() {
        return address;
    }

    public List<InfoMineGradeUpgradeGiftList> getGift() {
        // A missing list is replaced by an empty one that is kept in the field, so callers never
        // get null.
        if (gift == null) gift = new ArrayList<>();
        return gift;
    }
}
