/*
 * User shown at the top of the personal center: photo, name, grade and a verified flag, each with
 * a getter and a setter.
 */
package com.velnemex.mine.info;

/**
 * 个人中心头部的用户
 */
public class InfoMineIndexUser {
    private boolean state;      // 是否已认证
    /**
     * The image, name and grade fields stay null until they are set, because nothing here supplies
     * a default.
     */
    private String image;
    private String name;
    private String grade;

    /**
     * Stays false until setState(true) is called, because boolean fields start false.
     */
    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
