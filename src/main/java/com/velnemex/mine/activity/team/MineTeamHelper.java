/*
 * Static helpers shared by the team screens: intent extra keys, page handling for AdapterMineTeam,
 * title and color lookups, and starting the count and member-detail screens.
 */
package com.velnemex.mine.activity.team;

import android.content.Context;
import android.content.Intent;

import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.mine.info.InfoMineTeam;
import com.velnemex.mine.info.InfoMineTeamList;

import java.util.List;

/**
 * 团队页面共用：页面参数、分页数据、时间类型名称、等级/时间的颜色、页面跳转
 */
public class MineTeamHelper {

    /** InfoMineTeamCount：要看的等级 */
    public static final String EXTRA_GRADE = "wannooGrade";
    /** int 时间类型：1 全部，2 今日，3 本周，4 本月 */
    public static final String EXTRA_TIME = "wannooTime";

    /**
     * Indexed by time type; entry 0 repeats entry 1, so type 1 and any fallback read the same
     * name.
     */
    private static final String[] TIME_NAMES = {"全部会员", "全部会员", "今日新增", "本周新增", "本月新增"};
    /**
     * Entry 0 is the gray used for negative ids; other ids take an entry by remainder.
     */
    private static final int[] COLORS = {0xFF9B9B9B, 0xFFE8383D, 0xFFF5A623, 0xFF4A90E2, 0xFF7ED321};

    public static void setMoreMode(AdapterMineTeam adapter, EnumListMore mode) {
        adapter.setMoreMode(mode);
    }

    /** 第 1 页换掉全部，之后追加；不足 10 条就没有更多了 */
    public static void setData(AdapterMineTeam adapter, InfoMineTeam data, int page) {
        // A null response is replaced with a new InfoMineTeam, so getList is called on a real
        // object.
        List<InfoMineTeamList> list = (null == data ? new InfoMineTeam() : data).getList();
        if (1 == page) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        // A page of 10 or more leaves SUCCEED, so more can be requested; 7 items set NONE. When
        // the last page holds exactly 10, one more request returns nothing and sets NONE.
        adapter.setMoreMode(list.size() < 10 ? EnumListMore.NONE : EnumListMore.SUCCEED);
    }

    public static String getTitleName(int timeType) {
        // Types outside 1–4, such as 0 or 5, fall back to TIME_NAMES[1].
        return timeType > 0 && timeType < TIME_NAMES.length ? TIME_NAMES[timeType] : TIME_NAMES[1];
    }

    /** 等级编号或时间类型对应的颜色，全部会员（-1）为灰色 */
    public static int getColors(String gradeOrTime) {
        // Text is turned into an int with 0 passed as the fallback; -1 gives gray, and 7 gives
        // COLORS[7 % 5], which is COLORS[2].
        int i = ToolsText.getInt(gradeOrTime, 0);
        return i < 0 ? COLORS[0] : COLORS[i % COLORS.length];
    }

    public static void toTeamDetailsActivity(Context context, InfoMineTeamList data) {
        // The detail screen always gets time type 1 with the member's uid, nickname and team
        // count.
        context.startActivity(new Intent(context, MineTeamJuniorActivity.class).putExtra("wannooData",
                new ExtraMineTeamJunior(data.getUid(), 1, data.getNickname(), data.getTeam_count())));
    }

    public static void toCountActivity(Context context, int timeType) {
        context.startActivity(new Intent(context, MineTeamActivity.class).putExtra(EXTRA_TIME, timeType));
    }
}
