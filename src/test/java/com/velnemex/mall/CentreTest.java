/*
 * Drives the mall's member centre and collection pages as a logged-in user, checking the header
 * data and that each tab or row opens the expected page. Both tests log in first and move between
 * pages with next(), which returns the page started from the previous one. The collection test
 * first collects goods 2 on its detail page, so the collection has an entry to tap.
 */
package com.velnemex.mall;

import android.support.design.widget.TabLayout;

import com.valravio.mall.shoppingCart.RrgShoppingCartActivity;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.mall.UI.AddressActivity;
import com.velnemex.mall.UI.CollectionIndexActivity;
import com.velnemex.mall.UI.GoodsDetailActivity;
import com.velnemex.mall.UI.MallCenterActivity;
import com.velnemex.mall.UI.OrderListIndexActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member centre, reached from the user centre menu, and the collection. */
public class CentreTest extends MallTest {

    @Test
    public void memberCentreShowsHeaderAndOpensOrdersAddressesAndCart() {
        login("13800000001", "abc123");
        WannooMainActivity main = start(WannooMainActivity.class);
        click(main, com.velnemex.base.R.id.wannoo_main_tab3);
        clickText(main, "会员中心");
        MallCenterActivity centre = next(main, MallCenterActivity.class);
        assertTrue(texts(centre), texts(centre).contains("测试用户") && texts(centre).contains("广东省 深圳市 南山区 科技园路 1 号"));

        TabLayout tabs = (TabLayout) centre.findViewById(R.id.buy9580_sel_tab);
        // Selecting tab index 2 opens the order list with that same index passed as its Position
        // extra.
        tabs.getTabAt(2).select();
        assertEquals(2, next(centre, OrderListIndexActivity.class).getIntent().getIntExtra("Position", -1));
        tabs.getTabAt(4).select(); // refunds: not in this program
        assertEquals("暂未开放", latestToast());
        // The refunds tab may only show its toast and must start no page.
        assertNull(shadowOf(centre).getNextStartedActivity());
        clickText(centre, "收货地址");
        next(centre, AddressActivity.class);
        clickText(centre, "购物车");
        next(centre, RrgShoppingCartActivity.class);
    }

    @Test
    public void collectionListsCollectedGoodsAndOpensThem() {
        login("13800000001", "abc123");
        click(detail("2"), R.id.layout_collection);
        MallCenterActivity centre = start(MallCenterActivity.class);
        clickText(centre, "我的收藏");
        CollectionIndexActivity collection = next(centre, CollectionIndexActivity.class);
        clickText(collection, "不锈钢保温杯 500ml");
        // The collection row carries the goods id, so tapping the cup opens detail page 2.
        assertEquals("2", next(collection, GoodsDetailActivity.class).getIntent().getStringExtra("goodsId"));
    }
}
