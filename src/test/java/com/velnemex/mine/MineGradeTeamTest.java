package com.velnemex.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.mine.activity.grade.MineGradeUpgradeActivity;
import com.velnemex.mine.activity.team.MineTeamActivity;
import com.velnemex.mine.activity.team.MineTeamJuniorActivity;
import com.velnemex.mine.activity.team.MineTeamListActivity;

import org.junit.Assume;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineGradeTeamTest extends MineTest {

    private static final String GIFT = "com.velnemex.mine.activity.grade.MineGradeUpgradeGiftActivity";

    @Test
    public void gradeListOpensGiftChoice() {
        login("13800000001", "abc123");
        WannooMainActivity main = main();
        clickRow(list(main, R.id.wannoo_mine_recycler), "升级会员");
        MineGradeUpgradeActivity grades = open(main, MineGradeUpgradeActivity.class);
        RecyclerView recycler = list(grades, R.id.wannoo_mine_grade_upgrade_recycler);
        assertEquals("[VIP2 · 购物返佣20%，团队奖励, ¥299.00]", texts(recycler).toString());
        clickRow(recycler, "¥299.00");
        Intent gift = shadowOf(grades).getNextStartedActivity();
        assertEquals(GIFT, gift.getComponent().getClassName());
        assertEquals("3", gift.getStringExtra("wannooData"));
    }

    /** Runs once the pay page (mall issue) is in the program and the gift page compiles. */
    @Test
    @SuppressWarnings("unchecked")
    public void giftWithAddressMakesAnUnpaidOrder() throws Exception {
        Class<? extends Activity> giftPage, payPage;
        try {
            giftPage = (Class<? extends Activity>) Class.forName(GIFT);
            payPage = (Class<? extends Activity>) Class.forName("com.velnemex.base.user.pay.WannooPayActivity");
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return;
        }
        login("13800000001", "abc123");
        Activity gift = start(giftPage, new Intent().putExtra("wannooData", "3"));
        assertEquals("张三", text(gift, R.id.wannoo_mine_grade_upgrade_gift_address_have_name));
        assertEquals("299.00", text(gift, R.id.wannoo_mine_grade_upgrade_gift_money));
        click(gift, R.id.wannoo_mine_grade_upgrade_gift_btn);
        assertEquals("请先选择正确的礼包！", latestToast());
        clickRow(list(gift, R.id.wannoo_mine_grade_upgrade_gift_recycler), "智能手环");
        click(gift, R.id.wannoo_mine_grade_upgrade_gift_btn);
        Activity pay = next(gift, payPage);
        click(pay, pay.getResources().getIdentifier("wannoo_pay_btn", "id", pay.getPackageName()));
        assertEquals("未支付", text(pay, pay.getResources().getIdentifier("wannoo_pay_status", "id", pay.getPackageName())));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void teamCountsMembersPagedAndSubTeam() {
        login("13800000001", "abc123");
        WannooMainActivity main = main();
        clickRow(list(main, R.id.wannoo_mine_recycler), "我的团队");
        MineTeamActivity team = open(main, MineTeamActivity.class);
        List<String> counts = texts(list(team, R.id.wannoo_mine_team_recycler));
        assertTrue(counts.toString(), counts.containsAll(java.util.Arrays.asList("全部会员", "23人", "今日新增", "2人", "VIP2", "4人")));

        clickRow(list(team, R.id.wannoo_mine_team_recycler), "全部会员");
        MineTeamListActivity members = open(team, MineTeamListActivity.class);
        assertEquals(11, list(members, R.id.wannoo_mine_team_list_recycler).getChildCount());
        waitHttp();
        assertEquals(21, list(members, R.id.wannoo_mine_team_list_recycler).getChildCount());
        waitHttp();
        RecyclerView recycler = list(members, R.id.wannoo_mine_team_list_recycler);
        assertEquals(24, recycler.getChildCount());
        assertTrue(texts(recycler.getChildAt(23)).contains("没有更多了"));

        clickRow(recycler, "李雷（普通会员）");
        MineTeamJuniorActivity junior = open(members, MineTeamJuniorActivity.class);
        assertEquals("李雷", text(junior, com.velnemex.base.R.id.wannoo_title_text));
        assertEquals(4, list(junior, R.id.wannoo_mine_team_list_recycler).getChildCount());
    }

    @Test
    public void todayMembersLeadToTodayCountsPerGrade() {
        login("13800000001", "abc123");
        WannooMainActivity main = main();
        clickRow(list(main, R.id.wannoo_mine_recycler), "我的团队");
        MineTeamActivity team = open(main, MineTeamActivity.class);
        clickRow(list(team, R.id.wannoo_mine_team_recycler), "今日新增");
        MineTeamListActivity today = open(team, MineTeamListActivity.class);
        assertEquals(3, list(today, R.id.wannoo_mine_team_list_recycler).getChildCount());
        click(today, R.id.wannoo_mine_team_list_btn);
        MineTeamActivity todayCounts = open(today, MineTeamActivity.class);
        assertEquals("今日新增", text(todayCounts, com.velnemex.base.R.id.wannoo_title_text));
        List<String> counts = texts(list(todayCounts, R.id.wannoo_mine_team_recycler));
        assertEquals("[今日新增, 2人, 普通会员, 1人, VIP1, 1人, VIP2, 0人]", counts.toString());
    }
}
