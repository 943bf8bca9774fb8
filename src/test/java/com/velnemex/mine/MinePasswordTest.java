/*
 * Exercises the two password pages of the settings screen. The login password needs the old one
 * and ends the session once it is changed. The withdraw password can be set, changed with the old
 * one, or reset with an SMS code. Each step fills the page's fields and taps its button, then
 * checks the field error, toast or dialog, or the hash the stub server stored.
 */
package com.velnemex.mine;

import android.widget.EditText;
import android.widget.RadioButton;

import com.velnemex.base.tools.Tools;
import com.velnemex.mine.activity.setting.MineSettingActivity;
import com.velnemex.mine.activity.setting.MineSettingSecurityPasswordActivity;
import com.velnemex.mine.activity.setting.MineSettingSecurityWithdrawActivity;

import org.junit.Test;

import stub.server.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MinePasswordTest extends MineTest {

    /**
     * Fills the old, new and repeated new password and submits; MineSettingTest reuses it, so it
     * stays package-visible.
     */
    static void fill(MineSettingSecurityPasswordActivity page, String old, String new0, String new1) {
        setText(page, R.id.wannoo_mine_setting_security_password_old, old);
        setText(page, R.id.wannoo_mine_setting_security_password_new0, new0);
        setText(page, R.id.wannoo_mine_setting_security_password_new1, new1);
        click(page, R.id.wannoo_mine_setting_security_password_btn);
    }

    @Test
    public void loginPasswordChangeNeedsTheOldOne() {
        login("13800000001", "abc123");
        MineSettingActivity setting = next(menu("设置"), MineSettingActivity.class);
        click(setting, R.id.wannoo_mine_setting_item0);
        MineSettingSecurityPasswordActivity page = next(setting, MineSettingSecurityPasswordActivity.class);

        fill(page, "abc123", "short", "short");
        // A five-character new password is marked on the first new field.
        assertNotNull(((EditText) page.findViewById(R.id.wannoo_mine_setting_security_password_new0)).getError());
        fill(page, "abc123", "newpass1", "newpass2");
        // Passwords of valid length that do not match put the error on the repeat field instead.
        assertNotNull(((EditText) page.findViewById(R.id.wannoo_mine_setting_security_password_new1)).getError());
        fill(page, "wrong1", "newpass1", "newpass1");
        // A wrong old password is refused with a toast.
        assertEquals("原密码错误", latestToast());

        fill(page, "abc123", "newpass1", "newpass1");
        // A successful change sets this result code and logs the user out; afterwards the old
        // password no longer logs in and only the new one does.
        assertEquals(523, shadowOf(page).getResultCode());
        back(page, setting);
        assertFalse(Tools.isLogin());
        loginWith("13800000001", "abc123");
        assertFalse(Tools.isLogin());
        login("13800000001", "newpass1");
    }

    private static void withdraw(MineSettingSecurityWithdrawActivity page, int mode, String first, String pwd) {
        ((RadioButton) page.findViewById(mode)).setChecked(true);
        // The same value goes into both the old-password field and the SMS-code field, so one call
        // serves whichever mode is checked.
        setText(page, R.id.wannoo_mine_withdraw_old, first);
        setText(page, R.id.wannoo_mine_withdraw_code, first);
        setText(page, R.id.wannoo_mine_withdraw_new0, pwd);
        setText(page, R.id.wannoo_mine_withdraw_new1, pwd);
        click(page, R.id.wannoo_mine_withdraw_btn);
    }

    private static String saved() {
        // The stub stores the withdraw password hashed; the asserts below expect md5 applied
        // twice.
        return UserApi.byPhone("13800000001").pay_password;
    }

    @Test
    public void withdrawPasswordSetChangeAndReset() {
        login("13800000001", "abc123");
        MineSettingActivity setting = next(menu("设置"), MineSettingActivity.class);
        click(setting, R.id.wannoo_mine_setting_item1);
        MineSettingSecurityWithdrawActivity page = next(setting, MineSettingSecurityWithdrawActivity.class);

        withdraw(page, R.id.wannoo_mine_withdraw_mode1, "123456", "654321");
        // Changing the password before any withdraw password exists is refused with a toast asking
        // to set one first.
        assertEquals("请先设置提现密码", latestToast());
        withdraw(page, R.id.wannoo_mine_withdraw_mode0, "", "12345");
        // A five-digit password is refused, so nothing is stored and the saved value stays null.
        assertNull(saved());
        withdraw(page, R.id.wannoo_mine_withdraw_mode0, "", "123456");
        assertEquals("提现密码设置成功", dialogText());
        assertEquals(UserApi.md5(UserApi.md5("123456")), saved());

        withdraw(page, R.id.wannoo_mine_withdraw_mode1, "111111", "654321");
        // Change mode checks the old withdraw password: a wrong one gets a toast, and the right
        // one replaces the stored hash.
        assertEquals("原提现密码错误", latestToast());
        withdraw(page, R.id.wannoo_mine_withdraw_mode1, "123456", "654321");
        assertEquals(UserApi.md5(UserApi.md5("654321")), saved());

        ((RadioButton) page.findViewById(R.id.wannoo_mine_withdraw_mode2)).setChecked(true);
        // Requesting a code first gives the stub a code to compare; a wrong code is refused, and
        // the one read back by lastSmsCode resets the password.
        click(page, R.id.wannoo_mine_withdraw_code_btn);
        withdraw(page, R.id.wannoo_mine_withdraw_mode2, "000000", "888888");
        assertEquals("验证码错误", latestToast());
        withdraw(page, R.id.wannoo_mine_withdraw_mode2, UserApi.lastSmsCode("13800000001"), "888888");
        assertEquals(UserApi.md5(UserApi.md5("888888")), saved());
    }
}
