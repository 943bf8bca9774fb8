/*
 * Carries one index-page category button: its code, image, label and an int display setting, with
 * plain getters and setters.
 */
package com.velnemex.wsm9580.index.info;

/**
 * 首页分类
 */
public class InfoIndexButtons {

    private String btn_code;//点执行程序
    private String btn_img;//分类图片
    private String btn_txt;//分类名称
    /**
     * Unlike the string price flags in sibling classes, this setting is an int, so it is 0 until
     * it is set.
     */
    private int display;//显示图标

    public String getBtn_code() {
        return btn_code;
    }

    public void setBtn_code(String btn_code) {
        this.btn_code = btn_code;
    }

    public String getBtn_img() {
        return btn_img;
    }

    public void setBtn_img(String btn_img) {
        this.btn_img = btn_img;
    }

    public String getBtn_txt() {
        return btn_txt;
    }

    public void setBtn_txt(String btn_txt) {
        this.btn_txt = btn_txt;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }
}
