/*
 * Drives the login page and its register and forgotten-password forms against the stub server's
 * user API. Each case checks the stored login state, the toasts, and the result code the page
 * finishes with. A successful login finishes the page with result code 5231. The register and
 * forget forms finish with 523, and the login page picks that result up through back. The account
 * 13800000001 with password abc123 is the one the passing logins use.
 */
package com.velnemex.base.user.login;

import com.velnemex.AppTest;
import com.velnemex.base.R;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.fingerprint.ToolsFingerprint;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.user.WannooForgetActivity;
import com.velnemex.base.user.WannooRegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowFingerprintManager;

import stub.server.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void wrongPasswordShowsServerMessage() {
        // A rejected password keeps the page open, stores no user and shows the server's message
        // as a toast.
        WannooLoginActivity page = loginWith("13800000001", "wrong-password");
        assertFalse(Tools.isLogin());
        assertEquals("账号或密码错误", latestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void loginStoresUserAndReturns5231() {
        WannooLoginActivity page = loginWith("13800000001", "abc123");
        assertTrue(Tools.isLogin());
        assertEquals("13800000001", ToolsUser.getUserPhone());
        assertEquals("测试用户", ToolsUser.getLoginInfo().getPhone_nickname());
        assertEquals(5231, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void fingerprintLogsInOnceSwitchedOn() {
        // Fingerprint login needs a stored user and the switch turned on, so the test logs in,
        // turns the switch on and logs out before opening the page again.
        login("13800000001", "abc123");
        ToolsFingerprint.saveOpenFingerprint(true);
        Tools.Logout();
        ShadowFingerprintManager fingerprint = fingerprintSensor();

        WannooLoginActivity page = start(WannooLoginActivity.class);
        fingerprint.authenticationSucceeds();
        // The sensor's success starts a login request, which must finish before the state is
        // checked.
        waitHttp();
        assertTrue(Tools.isLogin());
        assertEquals(5231, shadowOf(page).getResultCode());
    }

    @Test
    public void registerThenLogsInByItself() {
        formThenLogin(R.id.wannoo_title_right_text, WannooRegisterActivity.class, "13900000077", "newpass1");
        assertEquals("13900000077", ToolsUser.getUserPhone());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        // The form sets the new password changed9, so a later login with the old abc123 must fail.
        formThenLogin(R.id.wannoo_login_forget, WannooForgetActivity.class, "13800000002", "changed9");
        Tools.Logout();
        loginWith("13800000002", "abc123");
        assertFalse(Tools.isLogin());
    }

    /** Opens the form from the login page, fills it in, and hands its result back to login. */
    private void formThenLogin(int button, Class<? extends WannooRegisterActivity> form, String phone, String password) {
        WannooLoginActivity login = start(WannooLoginActivity.class);
        click(login, button);
        WannooRegisterActivity page = next(login, form);
        setText(page, R.id.wannoo_register_phone, phone);
        click(page, R.id.wannoo_register_get_code);
        // The SMS code is read back from the stub server, so this must come after the get-code
        // tap.
        setText(page, R.id.wannoo_register_code, UserApi.lastSmsCode(phone));
        setText(page, R.id.wannoo_register_password, password);
        click(page, R.id.wannoo_register_submit);
        assertEquals(523, shadowOf(page).getResultCode());
        back(page, login);
        assertTrue(Tools.isLogin());
    }

    @Test
    public void unknownPhoneGetsNoCode() {
        WannooForgetActivity forget = start(WannooForgetActivity.class);
        setText(forget, R.id.wannoo_register_phone, "13900000099");
        click(forget, R.id.wannoo_register_get_code);
        // No code is sent to a phone without an account, so the stub records none.
        assertEquals(null, UserApi.lastSmsCode("13900000099"));
    }
}
