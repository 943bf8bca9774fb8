/*
 * Checks the three kinds of entry on the customer-service page. An agent row starts a chat-link
 * intent carrying that agent's number. A help question opens a web page or, for some questions, a
 * native screen. The bottom button opens the phone-line web page.
 */
package com.velnemex.mine;

import android.content.Intent;

import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.mine.activity.MineServiceActivity;
import com.velnemex.mine.activity.setting.MineSettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineServiceTest extends MineTest {

    @Test
    public void agentsQuestionsAndPhoneLine() {
        login("13800000001", "abc123");
        WannooMainActivity main = menu("在线客服");
        MineServiceActivity service = next(main, MineServiceActivity.class);

        clickRow(list(service, R.id.wannoo_mine_service_recycler0), "客服小券");
        Intent qq = shadowOf(service).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800002", qq.getDataString());

        clickRow(list(service, R.id.wannoo_mine_service_recycler), "如何升级会员？");
        ExtraWeb page = web(service);
        assertEquals("http://app.example/h5/help_grade.html", page.getUrl());
        // The help web page also carries share data, here the help description.
        assertEquals("每日优券帮助", page.getShare().getShareDesc());
        clickRow(list(service, R.id.wannoo_mine_service_recycler), "如何修改登录密码？");
        // This question opens the settings screen instead of a web page.
        next(service, MineSettingActivity.class);

        click(service, R.id.wannoo_mine_service_btn);
        assertEquals("http://app.example/h5/service_lines.html", web(service).getUrl());
    }
}
