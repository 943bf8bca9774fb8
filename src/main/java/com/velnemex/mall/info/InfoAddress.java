/*
 * Read-only shipping address filled from server data, with a default flag and a one-line display
 * form.
 */
package com.velnemex.mall.info;

/**
 * 收货地址
 */
public class InfoAddress {

    private String usad_id;
    private String usad_surename;
    private String usad_phone;
    private String usad_area;
    private String usad_address;
    /** "1" 默认地址 */
    private String is_default;

    public String getUsad_id() {
        return usad_id;
    }

    public String getUsad_surename() {
        return usad_surename;
    }

    public String getUsad_phone() {
        return usad_phone;
    }

    public String getUsad_area() {
        return usad_area;
    }

    public String getUsad_address() {
        return usad_address;
    }

    public boolean isDefault() {
        // Constant-first equals, so a missing flag reads as not default instead of throwing.
        return "1".equals(is_default);
    }

    /** 显示用：地区 + 详细地址 */
    public String getAddressShow() {
        // Plain concatenation, so a null part prints as "null" in the result.
        return usad_area + " " + usad_address;
    }
}
