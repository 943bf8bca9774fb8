/*
 * Checks the user centre list's header in the logged-out, logged-in and expired-session states,
 * and that a login prompted by a menu row refreshes it.
 */
package com.velnemex.mine;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.user.login.WannooLoginActivity;
import com.velnemex.base.user.main.WannooMainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends MineTest {

    @Test
    public void headerOpensLoginWhenLoggedOut() {
        WannooMainActivity main = main();
        RecyclerView recycler = list(main, R.id.wannoo_mine_recycler);
        List<String> texts = texts(recycler);
        assertTrue(texts.toString(), texts.contains("登录/注册"));
        assertTrue(texts.toString(), texts.contains("设置"));

        // While logged out, the header row starts the login page for a result.
        recycler.getChildAt(0).performClick();
        assertEquals(WannooLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void loginAskedForByAMenuRowRefreshesTheHeader() {
        WannooMainActivity main = menu("我的收藏");
        // A menu row that needs a login shows a dialog, and confirming it opens the login page.
        // After logging in and returning, the header shows the user's name.
        dialogOk();
        WannooLoginActivity page = next(main, WannooLoginActivity.class);
        back(loginWith(page, "13800000001", "abc123"), main);
        assertTrue(texts(list(main, R.id.wannoo_mine_recycler)).contains("测试用户"));
    }

    @Test
    public void expiredSessionLogsOut() {
        // Gson's lenient parse accepts the unquoted names and single quotes here. Opening the main
        // page with this expired token clears the login, so the header falls back to 登录/注册.
        ToolsUser.saveLoginInfo(new Gson().fromJson("{token:'expired',phone_id:'1',phone:'13800000001'}", InfoLogin.class));
        WannooMainActivity main = main();
        assertFalse(Tools.isLogin());
        assertTrue(texts(list(main, R.id.wannoo_mine_recycler)).contains("登录/注册"));
    }

    @Test
    public void headerShowsLoggedInUser() {
        login("13800000001", "abc123");
        WannooMainActivity main = main();
        List<String> texts = texts(list(main, R.id.wannoo_mine_recycler));
        assertTrue(texts.toString(), texts.contains("测试用户"));
        assertTrue(texts.toString(), texts.contains("VIP1 · 已认证"));
    }
}
