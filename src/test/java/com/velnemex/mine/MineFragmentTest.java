package com.velnemex.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.velnemex.AppTest;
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

public class MineFragmentTest extends AppTest {

    private RecyclerView recycler(WannooMainActivity main) {
        RecyclerView recycler = (RecyclerView) main.findViewById(R.id.wannoo_mine_recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler;
    }

    @Test
    public void headerOpensLoginWhenLoggedOut() {
        WannooMainActivity main = start(WannooMainActivity.class);
        click(main, R.id.wannoo_main_tab3);
        RecyclerView recycler = recycler(main);
        List<String> texts = texts(recycler);
        assertTrue(texts.toString(), texts.contains("登录/注册"));
        assertTrue(texts.toString(), texts.contains("设置"));

        recycler.getChildAt(0).performClick();
        assertEquals(WannooLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void expiredSessionLogsOut() {
        ToolsUser.saveLoginInfo(new Gson().fromJson("{token:'expired',phone_id:'1',phone:'13800000001'}", InfoLogin.class));
        WannooMainActivity main = start(WannooMainActivity.class);
        click(main, R.id.wannoo_main_tab3);
        assertFalse(Tools.isLogin());
        assertTrue(texts(recycler(main)).contains("登录/注册"));
    }

    @Test
    public void headerShowsLoggedInUser() {
        login("13800000001", "abc123");
        WannooMainActivity main = start(WannooMainActivity.class);
        click(main, R.id.wannoo_main_tab3);
        List<String> texts = texts(recycler(main));
        assertTrue(texts.toString(), texts.contains("测试用户"));
        assertTrue(texts.toString(), texts.contains("VIP1 · 已认证"));
    }
}
