/*
 * Drives the mall tab, the coupon tab and the event page of the main screen through touch and
 * scroll events. Tabs and a grid popup pick categories, synthetic scroll-idle events load further
 * pages, and a synthetic drag refreshes. Row, banner and entry taps are checked through the intent
 * each one starts. page reads whichever category fragment the pager currently shows, so it has to
 * be called again after the pager moves.
 */
package com.velnemex.wsm9580.index.taobao;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velnemex.AppTest;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.mall.UI.GoodsDetailActivity;
import com.velnemex.wsm9580.index.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Taobao mall and coupon tabs of the main page and the event page. */
public class TaobaoTabsTest extends AppTest {

    /** Opens a bottom tab of the main page and returns that tab's view. */
    static View tab(WannooMainActivity main, int tab, Class<?> fragment) {
        // The tab's fragment is looked up after the click that selects the tab.
        click(main, tab);
        return fragment(main, fragment);
    }

    /** The category page the tab's pager shows. */
    static View page(View tab) {
        ViewPager pager = (ViewPager) tab.findViewById(R.id.viewPager);
        // The fragment for the pager's current item comes from its adapter, and its recycler is
        // laid out so the rows can be read.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return layout(page.findViewById(R.id.recyclerView));
    }

    static Intent nextIntent(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Pulls the list down and lets go, as a finger would. */
    static void pull(RecyclerView list) {
        // All events share time 0. The drag starts at y=100, makes fourteen moves of 50 to y=800
        // and lifts there; waitHttp lets the reload finish.
        long t = 0;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int y = 150; y <= 800; y += 50) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 500, 800, 0));
        waitHttp();
    }

    /** Scrolls to the end: the list asks for the next page. */
    static void loadMore(RecyclerView list) {
        // Reporting the idle scroll state triggers the load-more check; the list is laid out
        // afterwards so the new rows exist as children.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitHttp();
        layout(list);
    }

    @Test
    public void mallTab() {
        WannooMainActivity main = start(WannooMainActivity.class);
        View mall = tab(main, com.velnemex.base.R.id.wannoo_main_tab1, TaobaoMallFragment.class);
        TabLayout tabs = (TabLayout) mall.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("数码", tabs.getTabAt(1).getText());

        // the grid popup picks a category
        mall.findViewById(R.id.ln_tab_grid).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View grid = layout(pop.getContentView());
        // The popup marks the pager's current category, the first; tapping its third item closes
        // it and moves the pager to item 2.
        assertTrue(((RecyclerView) grid).getChildAt(0).isSelected());
        ((RecyclerView) grid).getChildAt(2).performClick();
        waitHttp();
        assertFalse(pop.isShowing());
        assertEquals(2, ((ViewPager) mall.findViewById(R.id.viewPager)).getCurrentItem());
        List<String> texts = texts(page(mall));
        assertTrue(texts.toString(), texts.contains("坚果礼盒") && texts.contains("精选好物") && !texts.contains("纯棉圆领T恤"));

        // first category: 6 catalogue goods, load-more adds the last 3, then there are no more
        tabs.getTabAt(0).select();
        waitHttp();
        RecyclerView list = (RecyclerView) page(mall);
        assertTrue(texts(list).contains("运动鞋"));
        assertFalse(texts(list).contains("帆布包"));
        loadMore(list);
        assertTrue(texts(list).contains("羊毛围巾"));
        loadMore(list);
        assertTrue(texts(list).contains("数据加载完毕"));
        pull(list);
        layout(list);
        assertFalse(texts(list).contains("帆布包"));

        // clicks: goods row (its detail shows it), card banner, activity image, nav entries
        clickText(list, "纯棉圆领T恤");
        assertTrue(texts(layout(next(main, GoodsDetailActivity.class))).contains("纯棉圆领T恤"));
        ViewPager cards = (ViewPager) list.findViewById(R.id.vp_card);
        ((ViewGroup) cards.getChildAt(0)).getChildAt(0).performClick();
        // The card banner's first page opens goods 3, and the activity banner's image opens goods
        // 9.
        assertGoodsDetail(main, "3");
        ViewPager activities = (ViewPager) ((ViewGroup) list.findViewById(R.id.banner_activities)).getChildAt(0);
        activities.getChildAt(0).performClick();
        assertGoodsDetail(main, "9");
        clickText(list, "精选好物");
        Intent intent = nextIntent(main);
        assertEquals("com.velnemex.mall.UI.RrgGoodMoreActivity", intent.getComponent().getClassName());
        // A nav entry starts the activity list page by class name with its activity_id; the next
        // entry instead opens the in-app web page on its url extra.
        assertEquals("7", intent.getStringExtra("activity_id"));
        clickText(list, "天猫超市");
        intent = nextIntent(main);
        assertEquals(ZkOpenAliMallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://chaoshi.tmall.example/", intent.getStringExtra("url"));
    }

    /** Swipes the pager to item and lets it settle, as a finger would. */
    static void swipe(ViewPager pager, int item) {
        pager.setCurrentItem(item, true);
        // The smooth scroll runs on the main looper, so idling for a second plays it out;
        // computeScroll then drives the scroller to its end, and the short idle runs whatever the
        // settle posts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    public void cardBannerKeepsACardOnEveryLivePage() {
        WannooMainActivity main = start(WannooMainActivity.class);
        View list = page(tab(main, com.velnemex.base.R.id.wannoo_main_tab1, TaobaoMallFragment.class));
        ViewPager cards = (ViewPager) list.findViewById(R.id.vp_card);
        // four banners; the pager keeps the page shown and two on each side
        swipe(cards, 1);
        swipe(cards, 2);
        // After these swipes the pager holds 1 + 2 + 2 = 5 children.
        assertEquals(5, cards.getChildCount());
        // back on the first card: the pager goes on to its copy a round further
        swipe(cards, 1);
        swipe(cards, 0);
        // (a later item only if the auto-play timer, on the wall clock, ticked meanwhile)
        assertTrue(cards.getCurrentItem() >= 8);
        assertEquals(5, cards.getChildCount());
    }

    @Test
    public void couponTab() {
        WannooMainActivity main = start(WannooMainActivity.class);
        View coupons = tab(main, com.velnemex.base.R.id.wannoo_main_tab2, TaobaoDiscountFragment.class);
        TabLayout tabs = (TabLayout) coupons.findViewById(R.id.tablayout);
        assertEquals("美妆", tabs.getTabAt(1).getText());
        RecyclerView list = (RecyclerView) page(coupons);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("保温杯") && texts.contains("口红直降10元") && texts.contains("9块9"));
        // The rows show the price after the coupon and the reward earned by buying.
        assertTrue(texts.toString(), texts.contains("券后价:¥24.90") && texts.contains("奖0.50元"));
        loadMore(list);
        assertTrue(texts(list).contains("毛巾"));

        clickText(list, "保温杯");
        Intent intent = nextIntent(main);
        assertEquals(TaobaoDiscountGoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The coupon row starts the detail page with the same goodsId 201 that TaobaoGoodsTest
        // opens directly.
        assertEquals("201", intent.getStringExtra("goodsId"));
    }

    @Test
    public void eventPageFromListsEntry() {
        WannooMainActivity main = start(WannooMainActivity.class);
        clickText(page(tab(main, com.velnemex.base.R.id.wannoo_main_tab2, TaobaoDiscountFragment.class)), "9块9");
        TaobaoEventActivity event = next(main, TaobaoEventActivity.class);
        RecyclerView list = list(event, R.id.recyclerView);
        List<String> texts = texts(event.getWindow().getDecorView());
        // The first event page has 雨伞 but not 保温水壶, which only arrives with load-more.
        assertTrue(texts.toString(), texts.contains("夏日专场") && texts.contains("雨伞") && !texts.contains("保温水壶"));
        loadMore(list);
        assertTrue(texts(list).contains("保温水壶"));

        clickText(list, "雨伞");
        // The event row starts the detail page with goodsId 202.
        assertEquals("202", nextIntent(event).getStringExtra("goodsId"));
    }
}
