/*
 * Exercises the goods detail page and its spec dialog and popup: detail texts, collect toggling,
 * links, the service button, and adding or buying a chosen SKU. spec() from the shared base opens
 * a fresh detail page, taps its spec row and clicks each given value in turn, so every call starts
 * from an unselected dialog. The cart page shows each SKU as its colour and size labels, which is
 * how the assertions find it.
 */
package com.velnemex.mall;

import android.content.Intent;
import android.view.View;

import com.valravio.mall.shoppingCart.RrgShoppingCartActivity;
import com.velnemex.mall.UI.Buy9580SpecDialog;
import com.velnemex.mall.UI.CommentActivity;
import com.velnemex.mall.UI.GoodsDetailActivity;
import com.velnemex.mall.UI.OrderConfirmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail and spec choice. */
public class GoodsTest extends MallTest {

    @Test
    public void detailShowsGoodsCollectsAndLinks() {
        login("13800000001", "abc123");
        GoodsDetailActivity page = detail("1");
        String texts = texts(page);
        assertTrue(texts, texts.contains("纯棉圆领T恤") && texts.contains("¥59.00") && texts.contains("七天无理由退货") && texts.contains("(2)"));

        // Two taps toggle the state: the first collects and the second undoes it, so goods 1 ends
        // uncollected.
        click(page, R.id.layout_collection);
        assertEquals("收藏成功", latestToast());
        click(page, R.id.layout_collection);
        assertEquals("已取消收藏", latestToast());

        click(page, R.id.layout_comment);
        assertTrue(texts(next(page, CommentActivity.class)).contains("面料舒服，尺码标准。"));

        click(page, R.id.text_web_context);
        assertEquals("http://app.example/goods/content/1.html", web(page).getUrl());

        // No QQ for this shop: the service button dials its phone.
        click(page, R.id.buy9580_service);
        assertEquals("tel:4008001234", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void specAddsFullSkuToCartWithinStockAndBuysNow() {
        login("13800000001", "abc123");
        Buy9580SpecDialog spec = spec("1", "蓝色", "M");
        // Blue M has one unit in stock, so the add button below cannot raise the quantity past 1.
        assertEquals("库存：1", text(spec, R.id.buy9580_choose));
        click(spec, R.id.buy9580_add);
        assertEquals("1", text(spec, R.id.buy9580_num));
        click(spec, R.id.buy9580_add_cart);
        assertEquals("已加入购物车", latestToast());

        GoodsDetailActivity page = detail("1");
        click(page, R.id.buy9580_cart_add);
        String cart = texts(next(page, RrgShoppingCartActivity.class));
        assertTrue(cart, cart.contains("颜色:蓝色 尺码:M"));

        spec = spec("1", "红色", "S");
        click(spec, R.id.buy9580_add);
        click(spec, R.id.buy9580_buy);
        String order = texts(next(spec, OrderConfirmActivity.class));
        // The total fits two units at the ¥59.00 shown on the detail page: one add click raises
        // red S to 2, and 2 × 59.00 = 118.00.
        assertTrue(order, order.contains("颜色:红色 尺码:S") && order.contains("合计：¥118.00"));
    }

    @Test
    public void detailTextTappedBeforeTheGoodsArriveDoesNothing() {
        // Only create() runs, so the detail request is unanswered when the text is tapped. The tap
        // must start nothing, and waitHttp() lets the request finish afterwards.
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", "1")).create().get(); // the detail request is still out
        page.findViewById(R.id.text_web_context).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        waitHttp();
    }

    @Test
    public void specOfValuesOfDifferentLengthsFindsItsSkuInDialogAndPopup() {
        login("13800000001", "abc123");
        // Khaki is three characters long and the sizes are one character, yet its SKU must be
        // found both in the dialog and in the popup. The popup picks the size before the colour.
        click(spec("1", "卡其色", "M"), R.id.buy9580_add_cart);
        assertEquals("已加入购物车", latestToast());

        GoodsDetailActivity page = detail("1");
        click(page, R.id.text_buy);
        View pop = layout(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        clickText(pop, "S");
        clickText(pop, "卡其色");
        pop.findViewById(R.id.buy9580_add_cart).performClick();
        waitHttp();
        // The popup reports its add with a different toast from the dialog's.
        assertEquals("添加成功", latestToast());
        String cart = texts(start(RrgShoppingCartActivity.class));
        assertTrue(cart, cart.contains("颜色:卡其色 尺码:M") && cart.contains("颜色:卡其色 尺码:S"));
    }

    @Test
    public void incompleteSpecAndUnknownGoodsAreRefused() {
        login("13800000001", "abc123");
        // Only a colour is chosen and the size is missing, so adding is refused.
        Buy9580SpecDialog spec = spec("1", "红色");
        click(spec, R.id.buy9580_add_cart);
        assertEquals("请选择商品规格", latestToast());

        // Goods 999 is unknown, and confirming the dialog that follows closes the detail page.
        GoodsDetailActivity page = detail("999");
        dialogOk();
        assertTrue(page.isFinishing());
    }
}
