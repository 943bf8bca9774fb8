/*
 * Delivery address for an upgrade gift, built on the mall's address type; an empty usad_id means
 * no address is set.
 */
package com.velnemex.mine.info;

import android.text.TextUtils;

import com.velnemex.mall.info.InfoAddress;

/**
 * 礼包的收货地址（商城的收货地址），没有地址时 usad_id 为空
 */
public class InfoMineGradeUpgradeGiftAddress extends InfoAddress {

    public boolean isWithoutAddress() {
        // TextUtils.isEmpty counts both null and "" as no address.
        return TextUtils.isEmpty(getUsad_id());
    }

    /** 地区加详细地址 */
    public String getusadAddressShow() {
        return getAddressShow();
    }
}
