/*
 * Drives the member-grade upgrade and team pages through their screens against the stub server.
 * Each test logs in, taps a row of the user-centre menu, and follows the activity each tap starts,
 * asserting on list texts, toasts and intent extras. The upgrade flow checks its two refusals in
 * order, address before gift, and ends on the pay page. The team flows check member counts, paged
 * loading and the per-grade split of today's new members.
 */
package com.velnemex.mine;

import android.support.v7.widget.RecyclerView;

import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.base.user.pay.WannooPayActivity;
import com.velnemex.mall.AddressTest;
import com.velnemex.mall.UI.AddressActivity;
import com.velnemex.mine.activity.grade.MineGradeUpgradeActivity;
import com.velnemex.mine.activity.grade.MineGradeUpgradeGiftActivity;
import com.velnemex.mine.activity.team.MineTeamActivity;
import com.velnemex.mine.activity.team.MineTeamJuniorActivity;
import com.velnemex.mine.activity.team.MineTeamListActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MineGradeTeamTest extends MineTest {

    @Test
    public void higherGradeWithGiftAndChosenAddressMakesAnUnpaidOrder() {
        login("13800000002", "abc123");
        WannooMainActivity main = menu("升级会员");
        MineGradeUpgradeActivity grades = next(main, MineGradeUpgradeActivity.class);
        RecyclerView recycler = list(grades, R.id.wannoo_mine_grade_upgrade_recycler);
        // The upgrade list reads as label then price for each grade, so this one string pins both
        // offered grades and their order.
        assertEquals("[VIP1 · 购物返佣10%, ¥99.00, VIP2 · 购物返佣20%，团队奖励, ¥299.00]", texts(recycler).toString());
        clickRow(recycler, "¥99.00");
        MineGradeUpgradeGiftActivity gift = next(grades, MineGradeUpgradeGiftActivity.class);
        // The gift page receives the chosen grade's id as a string extra; in the stub data the
        // ¥99.00 row carries "2".
        assertEquals("2", gift.getIntent().getStringExtra("wannooData"));
        assertEquals("99.00", text(gift, R.id.wannoo_mine_grade_upgrade_gift_money));
        click(gift, R.id.wannoo_mine_grade_upgrade_gift_btn);
        // With neither address nor gift chosen, the address toast appears, so the address is
        // checked before the gift.
        assertEquals("请先选择正确的收货地址！", latestToast());

        click(gift, R.id.wannoo_mine_grade_upgrade_gift_address_empty);
        AddressActivity address = next(gift, AddressActivity.class);
        AddressTest.add(address, "李四", "13800000002");
        // The new address row joins name and phone with two spaces; tapping it selects that
        // address, and the gift page shows it in full on return.
        clickRow(list(address, R.id.mall_list), "李四  13800000002");
        back(address, gift);
        assertEquals("北京市 北京市 朝阳区 建国路 8 号", text(gift, R.id.wannoo_mine_grade_upgrade_gift_address_have_address));

        click(gift, R.id.wannoo_mine_grade_upgrade_gift_btn);
        assertEquals("请先选择正确的礼包！", latestToast());
        clickRow(list(gift, R.id.wannoo_mine_grade_upgrade_gift_recycler), "精美保温杯");
        click(gift, R.id.wannoo_mine_grade_upgrade_gift_btn);
        WannooPayActivity pay = next(gift, WannooPayActivity.class);
        click(pay, R.id.wannoo_pay_btn);
        // The pay tap leaves the order unpaid in the stub, and the pay page stays open instead of
        // finishing.
        assertEquals("未支付", text(pay, R.id.wannoo_pay_status));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void teamCountsMembersPagedAndSubTeam() {
        login("13800000001", "abc123");
        WannooMainActivity main = menu("我的团队");
        MineTeamActivity team = next(main, MineTeamActivity.class);
        List<String> counts = texts(list(team, R.id.wannoo_mine_team_recycler));
        // containsAll ignores order, and the list itself is the failure message, so a mismatch
        // shows what the page held.
        assertTrue(counts.toString(), counts.containsAll(java.util.Arrays.asList("全部会员", "23人", "今日新增", "2人", "VIP2", "4人")));

        clickRow(list(team, R.id.wannoo_mine_team_recycler), "全部会员");
        MineTeamListActivity members = next(team, MineTeamListActivity.class);
        // The 23 members arrive ten at a time with one extra row at the end: 10+1 = 11, then 20+1
        // = 21, then 23+1 = 24, with the "no more" row at index 23.
        assertEquals(11, list(members, R.id.wannoo_mine_team_list_recycler).getChildCount());
        waitHttp();
        assertEquals(21, list(members, R.id.wannoo_mine_team_list_recycler).getChildCount());
        waitHttp();
        RecyclerView recycler = list(members, R.id.wannoo_mine_team_list_recycler);
        assertEquals(24, recycler.getChildCount());
        assertTrue(texts(recycler.getChildAt(23)).contains("没有更多了"));

        clickRow(recycler, "李雷（普通会员）");
        MineTeamJuniorActivity junior = next(members, MineTeamJuniorActivity.class);
        assertEquals("李雷", text(junior, com.velnemex.base.R.id.wannoo_title_text));
        // The junior page reuses the team list layout and is titled with the tapped member's name.
        assertEquals(4, list(junior, R.id.wannoo_mine_team_list_recycler).getChildCount());
    }

    @Test
    public void todayMembersLeadToTodayCountsPerGrade() {
        login("13800000001", "abc123");
        WannooMainActivity main = menu("我的团队");
        MineTeamActivity team = next(main, MineTeamActivity.class);
        clickRow(list(team, R.id.wannoo_mine_team_recycler), "今日新增");
        MineTeamListActivity today = next(team, MineTeamListActivity.class);
        // Two members joined today, and with the trailing row that gives three children.
        assertEquals(3, list(today, R.id.wannoo_mine_team_list_recycler).getChildCount());
        click(today, R.id.wannoo_mine_team_list_btn);
        MineTeamActivity todayCounts = next(today, MineTeamActivity.class);
        assertEquals("今日新增", text(todayCounts, com.velnemex.base.R.id.wannoo_title_text));
        List<String> counts = texts(list(todayCounts, R.id.wannoo_mine_team_recycler));
        // The per-grade counts add up to the day's total: 1 + 1 + 0 = 2.
        assertEquals("[今日新增, 2人, 普通会员, 1人, VIP1, 1人, VIP2, 0人]", counts.toString());
    }
}
