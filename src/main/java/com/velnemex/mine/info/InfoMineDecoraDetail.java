/*
 * Holds three lists of strings from a decoration detail: the plan images, the hydropower images
 * and the space images. Each getter returns the stored list itself rather than a copy, and each
 * list stays null until its setter is called.
 */
package com.velnemex.mine.info;

import java.util.List;

public class InfoMineDecoraDetail {

    /**
     * space_plan_img_arr : []
     * space_hydropower_img_arr : []
     * space_space_img_arr : []
     */

    private List<String> space_plan_img_arr;
    private List<String> space_hydropower_img_arr;
    private List<String> space_space_img_arr;

    @Override
    public String toString() {
        return "InfoMineDecoraDetail{" +
                "space_plan_img_arr=" + space_plan_img_arr +
                ", space_hydropower_img_arr=" + space_hydropower_img_arr +
                ", space_space_img_arr=" + space_space_img_arr +
                '}';
    }

    /**
     * Returns the stored reference, so changes the caller makes to it change this object, and it
     * is null until set.
     */
    public List<String> getSpace_plan_img_arr() {
        return space_plan_img_arr;
    }

    public void setSpace_plan_img_arr(List<String> space_plan_img_arr) {
        this.space_plan_img_arr = space_plan_img_arr;
    }

    public List<String> getSpace_hydropower_img_arr() {
        return space_hydropower_img_arr;
    }

    public void setSpace_hydropower_img_arr(List<String> space_hydropower_img_arr) {
        this.space_hydropower_img_arr = space_hydropower_img_arr;
    }

    public List<String> getSpace_space_img_arr() {
        return space_space_img_arr;
    }

    public void setSpace_space_img_arr(List<String> space_space_img_arr) {
        this.space_space_img_arr = space_space_img_arr;
    }
}
