/*
 * Tests the shopping carts for a logged-in user. Before each test the cart is filled from the spec
 * pages with goods 2 in 黑色 and goods 4 in 米色. The tests select rows, change quantities in edit
 * mode, delete by long press, settle to the order page, page the you-may-like footer and reopen
 * the cart to see what was saved. In the stub prices the two rows cost 128.90 together: the 保温杯
 * row is 89.00 and each 帆布托特包 is 39.90.
 */
package com.velnemex.mall;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valravio.mall.shoppingCart.RrgShoppingCartActivity;
import com.velnemex.mall.UI.GoodsDetailActivity;
import com.velnemex.mall.UI.OrderConfirmActivity;
import com.velnemex.mall.UI.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shopping cart. */
public class CartTest extends MallTest {

    @Before
    public void fillCart() {
        login("13800000001", "abc123");
        click(spec("2", "黑色"), R.id.buy9580_add_cart);
        click(spec("4", "米色"), R.id.buy9580_add_cart);
    }

    /** A quantity tap within 500 ms of the last one is dropped as a double tap. */
    private static void plus(RrgShoppingCartActivity cart, String goods) throws InterruptedException {
        Thread.sleep(510);
        find(row(cart, goods), "＋").performClick();
        // The quantity change is saved by a request, which must finish before totals or a reopened
        // cart are read.
        waitHttp();
    }

    /**
     * Counts adapter items, so rows off screen count too.
     */
    private static int rows(RrgShoppingCartActivity cart) {
        return ((RecyclerView) cart.findViewById(R.id.rrg_shopping_array)).getAdapter().getItemCount();
    }

    @Test
    public void cartListsSelectsChangesDeletesSettlesAndPagesFooter() throws Exception {
        RrgShoppingCartActivity cart = start(RrgShoppingCartActivity.class);
        assertEquals(2, rows(cart));
        click(cart, R.id.all_check);
        // Selecting all totals both rows: 89.00 plus 39.90 makes 128.90.
        assertTrue(texts(cart), texts(cart).contains("¥ 128.90") && texts(cart).contains("结算(2)"));

        click(cart, R.id.rrg_edit);
        plus(cart, "帆布托特包");
        // One more 帆布托特包 adds 39.90, giving 168.80.
        assertTrue(texts(cart), texts(cart).contains("¥ 168.80"));

        row(cart, "帆布托特包").performLongClick();
        dialogOk();
        assertEquals("删除成功", latestToast());
        assertEquals(1, rows(cart));
        // Deleting a row clears the selection, so the total drops to 0.00 and nothing is settled,
        // though one row is left.
        assertTrue(texts(cart), texts(cart).contains("¥ 0.00") && texts(cart).contains("结算(0)"));

        row(cart, "不锈钢保温杯 500ml").findViewById(R.id.rrg_item_check).performClick();
        click(cart, R.id.kagj_order_confirm);
        // Settling only the 保温杯 row carries its 89.00 to the order page.
        assertTrue(texts(next(cart, OrderConfirmActivity.class)).contains("合计：¥89.00"));

        assertTrue(texts(cart).contains("帆布托特包")); // "you may like": 4 a page
        assertTrue(!texts(cart).contains("每日坚果礼盒"));
        // The first tap loads page 2, so the loop below asks for pages 3 to 8.
        clickText(cart, "点击加载更多");
        assertTrue(texts(cart).contains("每日坚果礼盒"));
        for (int page = 3; page <= 8; page++) clickText(cart, "点击加载更多"); // 25 goods: page 8 is empty
        assertTrue(texts(cart).contains("没有更多数据"));
    }

    @Test
    public void cartOfMoreRowsThanOnePageShowsAndTotalsThemAll() {
        for (int goods = 7; goods <= 16; goods++) click(spec("" + goods, "标准"), R.id.buy9580_add_cart);
        RrgShoppingCartActivity cart = start(RrgShoppingCartActivity.class);
        // Ten more goods make twelve rows, more than one page, and every one is listed and
        // totalled.
        assertEquals(12, rows(cart));
        click(cart, R.id.all_check);
        assertTrue(texts(cart), texts(cart).contains("¥ 4668.90") && texts(cart).contains("结算(12)"));
    }

    @Test
    public void olderCartOpensAndTotalsTappedRows() {
        ShoppingCartActivity cart = start(ShoppingCartActivity.class);
        clickText(cart, "不锈钢保温杯 500ml");
        assertEquals("¥89.00", text(cart, R.id.buy9580_all_price));
    }

    @Test
    public void editsAfterADeleteSaveOnlyTheCurrentRowsAndARowOpensItsGoods() throws Exception {
        RrgShoppingCartActivity cart = start(RrgShoppingCartActivity.class);
        click(cart, R.id.rrg_edit);
        plus(cart, "不锈钢保温杯 500ml");
        row(cart, "帆布托特包").performLongClick();
        dialogOk();
        plus(cart, "不锈钢保温杯 500ml");

        cart = start(RrgShoppingCartActivity.class);
        // Two counted taps on a row that started at 1 leave 3 after reopening, so the delete in
        // between loses neither.
        assertEquals("3", ((TextView) row(cart, "不锈钢保温杯 500ml").findViewById(R.id.rrg_item_num)).getText().toString());
        row(cart, "不锈钢保温杯 500ml").performClick();
        // Tapping a row outside its checkbox opens that goods' detail.
        assertEquals("2", next(cart, GoodsDetailActivity.class).getIntent().getStringExtra("goodsId"));
    }
}
