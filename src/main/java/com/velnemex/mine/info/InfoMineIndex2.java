/*
 * Personal center page in its grid layout: the user header, the user's level number, and two
 * button lists, one laid out as a grid and one as full-width rows.
 */
package com.velnemex.mine.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心（网格版）：用户、用户等级序号（1 最高）、网格按钮和整行按钮
 */
public class InfoMineIndex2 {
    private Top top;
    /**
     * Level numbers count down, so 1 is the highest; an int field reads 0 if it is never set.
     */
    private int lid;
    private List<InfoMineIndex2Btn> grid;
    private List<InfoMineIndex2Btn> list;

    public Top getTop() {
        return top;
    }

    public int getLid() {
        return lid;
    }

    public List<InfoMineIndex2Btn> getGrid() {
        // Both list getters replace a missing list with an empty one kept in the field, so they
        // never return null.
        if (grid == null) grid = new ArrayList<>();
        return grid;
    }

    public List<InfoMineIndex2Btn> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /** 未登录时 nickname 为“未登录” */
    public static class Top {
        private String nickname;
        private String headimgurl;
        private String level;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getLevel() {
            return level;
        }
    }
}
