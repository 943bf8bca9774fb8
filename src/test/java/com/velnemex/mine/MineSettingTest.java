/*
 * Walks the settings screen item by item: the privacy and about web pages, cache size and
 * clearing, the update check, the fingerprint switch and logout, and then a session the server has
 * dropped. Each confirm dialog is accepted with dialogOk before its effect is checked. Logout is
 * checked both by the screen's result code and by the user centre it returns to.
 */
package com.velnemex.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.fingerprint.ToolsFingerprint;
import com.velnemex.base.user.login.WannooLoginActivity;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.mine.activity.setting.MineSettingActivity;
import com.velnemex.mine.activity.setting.MineSettingSecurityPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineSettingTest extends MineTest {

    @Test
    public void aboutCacheVersionFingerprintAndLogout() throws Exception {
        login("13800000001", "abc123");
        Context app = RuntimeEnvironment.getApplication();
        // A 2048-byte file in the cache directory makes the size hint a KB value (2048 bytes is 2
        // KB); clearing the cache then brings it down to 0B.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "x"))) {
            out.write(new byte[2048]);
        }
        WannooMainActivity main = menu("设置");
        MineSettingActivity setting = next(main, MineSettingActivity.class);

        click(setting, R.id.wannoo_mine_setting_item2);
        assertEquals("http://app.example/h5/ystk.html", web(setting).getUrl());
        click(setting, R.id.wannoo_mine_setting_item3);
        assertEquals("http://app.example/h5/about.html", web(setting).getUrl());

        assertTrue(text(setting, R.id.wannoo_mine_setting_item4_hint).endsWith("KB"));
        click(setting, R.id.wannoo_mine_setting_item4);
        dialogOk();
        assertEquals("0B", text(setting, R.id.wannoo_mine_setting_item4_hint));

        // With the stub's version data the hint reads as an update pending, and the confirmed
        // dialog starts a view intent on the download link.
        assertEquals("待更新", text(setting, R.id.wannoo_mine_setting_item5_hint));
        click(setting, R.id.wannoo_mine_setting_item5);
        dialogOk();
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://app.example/download/mryq-1.1.0.apk", download.getDataString());

        // No sensor: the switch stays off. With a sensor and a finger: it turns on once confirmed.
        click(setting, R.id.wannoo_mine_setting_item_fingerprint);
        // Without a sensor only a toast appears, and no fingerprint confirm dialog opens.
        assertEquals("设备不支持指纹识别", latestToast());
        assertFalse(dialogText().contains("指纹"));
        fingerprintSensor();
        click(setting, R.id.wannoo_mine_setting_item_fingerprint);
        dialogOk();
        // After the confirm, the switch's check image becomes the blue checked drawable.
        assertEquals(R.drawable.wannoo_pay_check_blue, image(setting, R.id.wannoo_mine_setting_item_fingerprint_check));

        click(setting, R.id.wannoo_mine_setting_btn);
        dialogOk();
        assertFalse(Tools.isLogin());
        // Logout also sets this result code. Fingerprint login is reported off once the page's
        // onDestroy has run; onDestroy is protected, so it is called by reflection.
        assertEquals(5232, shadowOf(setting).getResultCode());
        ReflectionHelpers.callInstanceMethod(setting, "onDestroy");
        assertFalse(ToolsFingerprint.haveOpenFingerprint());
        back(setting, main);
        RecyclerView recycler = list(main, R.id.wannoo_mine_recycler);
        // Back on the user centre, the header row offers login/register again.
        assertTrue(texts(recycler).toString(), texts(recycler).contains("登录/注册"));
    }

    @Test
    public void loginAgainAfterTheServerEndedTheSession() {
        login("13800000001", "abc123");
        MineSettingActivity setting = next(menu("设置"), MineSettingActivity.class);
        // The next request then carries a session that the server no longer knows.
        StubServer.reset(); // the session ends on the server
        click(setting, R.id.wannoo_mine_setting_item0);
        MinePasswordTest.fill(next(setting, MineSettingSecurityPasswordActivity.class), "abc123", "newpass1", "newpass1");
        // The refused password change logs the app out locally.
        assertFalse(Tools.isLogin());

        click(setting, R.id.wannoo_mine_setting_item0);
        // Logged out, the same item first asks the user to log in; accepting opens the login page,
        // and logging in and coming back shows the logout button's layout again.
        dialogOk();
        back(loginWith(next(setting, WannooLoginActivity.class), "13800000001", "abc123"), setting);
        assertTrue(Tools.isLogin());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.wannoo_mine_setting_btn_layout).getVisibility());
    }
}
