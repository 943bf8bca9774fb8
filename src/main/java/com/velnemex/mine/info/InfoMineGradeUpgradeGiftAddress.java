package com.velnemex.mine.info;

import android.text.TextUtils;

/**
 * 礼包的收货地址，没有地址时 usad_id 为空
 */
public class InfoMineGradeUpgradeGiftAddress {
    private String usad_id;
    private String usad_surename;
    private String usad_phone;
    private String usad_area;
    private String usad_address;

    public boolean isWithoutAddress() {
        return TextUtils.isEmpty(usad_id);
    }

    public String getUsad_id() {
        return usad_id;
    }

    public String getUsad_surename() {
        return usad_surename;
    }

    public String getUsad_phone() {
        return usad_phone;
    }

    /** 地区加详细地址 */
    public String getusadAddressShow() {
        return usad_area + " " + usad_address;
    }
}
