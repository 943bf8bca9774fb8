/*
 * One page of team members; getList swaps a missing list for an empty one, so an empty page simply
 * has no rows.
 */
package com.velnemex.mine.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队成员的一页（每页 10 人）
 */
public class InfoMineTeam {
    private List<InfoMineTeamList> list;

    public List<InfoMineTeamList> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }
}
