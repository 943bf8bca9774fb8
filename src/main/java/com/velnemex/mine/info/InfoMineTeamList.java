/*
 * One team member row; every field is read-only and is filled from outside.
 */
package com.velnemex.mine.info;

/**
 * 团队成员：编号、昵称、等级、头像、加入时间（php 时间戳）、他自己的团队人数
 */
public class InfoMineTeamList {
    private String uid;
    private String nickname;
    private String level_name;
    private String headimgurl;
    /**
     * Kept as a string; turning the seconds count into a date is left to the caller.
     */
    private String create_time;
    /**
     * An int, so a missing team size reads as 0.
     */
    private int team_count;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getTeam_count() {
        return team_count;
    }
}
