/*
 * Checks where links lead: route links under ROUTE that need a logged-in user, plain web links
 * opened in the app's web page, HTML text opened as a page, and the message centre reached from
 * the user centre tab. The class runs on the TALL screen so the home rows it taps are laid out.
 * The message test overrides that with a short screen.
 */
package com.velnemex.index;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnemex.AppTest;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.R;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.base.user.message.WannooMessageActivity;
import com.velnemex.base.user.web.WannooWebActivity;
import com.velnemex.base.view.Buy9580WebActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static com.velnemex.index.HomeTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links from the home page and the user centre, the web pages, the message centre. */
@Config(qualifiers = HomeTest.TALL)
public class LinksTest extends AppTest {

    /**
     * Route links are this prefix followed by a route name such as message or ucenter.
     */
    static final String ROUTE = "http://app.shop.example/Api/template/tpl/mcode/";

    @Test
    public void routeLinkAsksForLoginThenOpensItsPage() {
        WannooMainActivity main = start(WannooMainActivity.class);
        main.findViewById(R.id.wannoo_list_index_head_item2).performClick(); // 消息: route "message"
        // Without a login, the route shows a dialog and starts nothing.
        assertEquals("该功能需要登录后才能使用！", dialogText());
        assertNull(shadowOf(main).getNextStartedActivity());

        login("13800000001", "abc123");
        main.findViewById(R.id.wannoo_list_index_head_item2).performClick();
        assertEquals(ROUTE + "message", next(main, WannooMessageActivity.class).getIntent().getStringExtra("URL"));
    }

    @Test
    public void plainLinkOpensWebPageThatAsksBeforeLeavingTheApp() {
        WannooMainActivity main = start(WannooMainActivity.class);
        main.findViewById(R.id.wannoo_list_index_body3_image00).performClick();
        WannooWebActivity page = next(main, WannooWebActivity.class);
        WebView web = (WebView) page.findViewById(R.id.wannoo_web);
        assertEquals("http://app.example/page/new-user.html", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Ordinary web links stay in the web view, so the client does not take them over.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://app.example/page/other.html"));
        // Other schemes are taken over, but nothing starts until the leave-the-app dialog is
        // confirmed.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals("即将离开每日优券，打开其它应用", dialogText());
        assertNull(shadowOf(page).getNextStartedActivity());
        dialogOk();
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("tel:10086", view.getDataString());

        // A route link inside the page is handled by the app, and ucenter needs no login, so it
        // opens the main activity at once.
        assertTrue(client.shouldOverrideUrlLoading(web, ROUTE + "ucenter")); // login-free route
        assertEquals(WannooMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void htmlTextOpensHtmlPage() {
        WannooMainActivity main = start(WannooMainActivity.class);
        // Text that is HTML rather than a URL is opened as a page of data.
        ToolsSkip.toActivityByUrl(main, "<p>商品介绍</p>");
        Buy9580WebActivity page = next(main, Buy9580WebActivity.class);
        View web = page.findViewById(R.id.buy9580_web);
        while (!(web instanceof WebView)) web = ((ViewGroup) web).getChildAt(0);
        assertEquals("<p>商品介绍</p>", shadowOf((WebView) web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    @Config(qualifiers = "h600dp")
    public void messageCentreFromUserCentreListsMessagesAndUnreadCount() {
        login("13800000001", "abc123");
        WannooMainActivity main = start(WannooMainActivity.class);
        click(main, R.id.wannoo_main_tab3);
        RecyclerView menu = (RecyclerView) main.findViewById(R.id.wannoo_mine_recycler);
        scrollToEnd(menu);
        clickRow(menu, "消息中心");
        WannooMessageActivity page = next(main, WannooMessageActivity.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.wannoo_message_recycler);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("服务条款已更新。")); // newest first
        assertEquals(View.VISIBLE, page.findViewById(R.id.wannoo_message_dot).getVisibility());
        assertEquals(2, BaseApplication.getUnread()); // the 10 shown are read now

        // The second page holds the last 2 messages, 12 in all, and reading them brings the unread
        // count to 0.
        scrollToEnd(list);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(0, BaseApplication.getUnread());
    }
}
