/*
 * Checks that the static APPID selects which user-centre fragment the main page shows and how that
 * fragment behaves. One variant has a grid centre whose team row opens freely. The other refuses
 * the team row below VIP1. In both, a header tap with a stale session goes to login.
 */
package com.velnemex.mine;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.user.login.WannooLoginActivity;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.mine.activity.MineServiceActivity;
import com.velnemex.mine.activity.team.MineTeamActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineVariantTest extends MineTest {

    @Test
    public void yyquanShowsGridCentre() {
        BaseApplication.APPID = "yyquan";
        login("13800000002", "abc123");
        WannooMainActivity main = main();
        fragment(main, Mine2Fragment.class);
        RecyclerView recycler = list(main, R.id.wannoo_mine_recycler);
        // In the grid variant the header shows this unverified-user label.
        assertTrue(texts(recycler).toString(), texts(recycler).contains("未认证用户"));
        clickRow(recycler, "我的团队");
        next(main, MineTeamActivity.class);
    }

    @Test
    public void daxuecRefusesItemAboveLevel() {
        BaseApplication.APPID = "daxuec";
        login("13800000002", "abc123");
        WannooMainActivity main = main();
        fragment(main, Mine3Fragment.class);
        RecyclerView recycler = list(main, R.id.wannoo_mine_recycler);
        clickRow(recycler, "我的团队");
        assertEquals("升级为VIP1后才能查看团队", dialogText());
        // The refusal only shows a dialog and starts no activity, while the service row still
        // opens.
        assertNull(shadowOf(main).getNextStartedActivity());
        clickRow(recycler, "在线客服");
        next(main, MineServiceActivity.class);
    }

    /** A session the server no longer knows: the header then opens login, not the person page. */
    @Test
    public void expiredSessionHeaderOpensLogin() {
        for (String app : new String[]{"yyquan", "daxuec"}) {
            BaseApplication.APPID = app;
            // A saved login whose token the stub server does not know; Gson reads the
            // single-quoted, unquoted-key JSON leniently.
            ToolsUser.saveLoginInfo(new Gson().fromJson("{token:'gone',phone_id:'1'}", InfoLogin.class));
            WannooMainActivity main = main();
            RecyclerView recycler = list(main, R.id.wannoo_mine_recycler);
            recycler.getChildAt(0).performClick();
            // The variant name is the failure message, so a failure says which variant failed.
            assertEquals(app, WannooLoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
