/*
 * Tests the bank card page reached from the user centre menu: changing the settlement card, then
 * rebinding channels one at a time and all at once. card() logs in with the given phone and opens
 * the page. channels() reads the texts of its channel list, where each channel is labelled either
 * as awaiting change or as already the settlement card.
 */
package com.velnemex.mine;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.mine.activity.account.MineCardActivity;
import com.velnemex.mine.activity.account.MineDepositActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineAccountTest extends MineTest {

    private static MineCardActivity card(String phone) {
        login(phone, "abc123");
        WannooMainActivity main = menu("银行卡");
        return next(main, MineCardActivity.class);
    }

    private static List<String> channels(MineCardActivity card) {
        return texts(list(card, R.id.wannoo_mine_account_recycler));
    }

    @Test
    public void changeCardThenRebindOneAndAll() {
        MineCardActivity card = card("13800000001");
        assertEquals("招商银行", text(card, R.id.wannoo_mine_account_bank_name));
        assertTrue(channels(card).toString(), channels(card).contains("银联无卡通道（待变更）"));

        click(card, R.id.wannoo_mine_account_bank);
        MineDepositActivity deposit = next(card, MineDepositActivity.class);
        assertEquals("招商银行 6225 **** **** 1234", text(deposit, R.id.wannoo_mine_deposit_bank));
        setText(deposit, R.id.wannoo_mine_deposit_bank_name, "工商银行");
        setText(deposit, R.id.wannoo_mine_deposit_number, "6222020200001111");
        click(deposit, R.id.wannoo_mine_deposit_btn);
        back(deposit, card);
        // Only the first and last four digits stay visible, so 6222020200001111 shows as 6222 ****
        // **** 1111.
        assertEquals("6222 **** **** 1111", text(card, R.id.wannoo_mine_account_bank_number));
        assertTrue(channels(card).contains("快捷支付通道（待变更）"));

        RecyclerView recycler = list(card, R.id.wannoo_mine_account_recycler);
        clickRow(recycler, "快捷支付通道（待变更）");
        // In a channel's option list, item 1 shows the rebind history, which is empty so far. Item
        // 0 rebinds after a confirm dialog.
        pick(1);
        assertEquals("没有换绑记录", latestToast());
        clickRow(recycler, "快捷支付通道（待变更）");
        pick(0);
        dialogOk();
        assertTrue(channels(card).contains("快捷支付通道（已是结算卡）"));
        // Rebinding one channel leaves the others awaiting change.
        assertTrue(channels(card).contains("积分通道（待变更）"));
        clickRow(list(card, R.id.wannoo_mine_account_recycler), "快捷支付通道（已是结算卡）");
        pick(1);
        String history = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0).toString();
        // The history entry ends with the old masked card, an arrow, then the new bank and masked
        // card.
        assertTrue(history, history.endsWith("6225 **** **** 1234 → 工商银行 6222 **** **** 1111"));

        // This button rebinds every remaining channel after one confirm.
        click(card, R.id.wannoo_mine_account_btn);
        dialogOk();
        assertTrue(channels(card).contains("积分通道（已是结算卡）"));
        assertTrue(channels(card).contains("银联无卡通道（已是结算卡）"));
    }

    @Test
    public void unapprovedUserGetsApproveDialog() {
        MineCardActivity card = card("13800000002");
        // User 13800000002 is not approved, so an approve dialog opens with the page, and its
        // first button closes the card page.
        ShadowDialog.getLatestDialog().findViewById(R.id.wannoo_dialog_approve_btn0).performClick();
        assertTrue(card.isFinishing());
    }
}
