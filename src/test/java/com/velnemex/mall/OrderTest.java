/*
 * Walks an order from the confirm page through address choice, submission and the pay page, then
 * through the order list's cancel, receipt and review actions. buyNow() picks one spec value and
 * presses buy. placeOrder() also submits and reads the order number from the pay page's extra, and
 * the list rows are then found by that number. Pressing pay leaves an order unpaid here, so only
 * TestPayments.payAndShip moves one past payment. tab() waits for HTTP after each tab change so
 * the list has reloaded before it is read.
 */
package com.velnemex.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velnemex.base.user.pay.WannooPayActivity;
import com.velnemex.base.user.pay.WannooPayExtra;
import com.velnemex.base.user.upload.WannooUploadActivity;
import com.velnemex.mall.UI.AddressActivity;
import com.velnemex.mall.UI.Buy9580SpecDialog;
import com.velnemex.mall.UI.CommentActivity;
import com.velnemex.mall.UI.OrderConfirmActivity;
import com.velnemex.mall.UI.OrderListIndexActivity;
import com.velnemex.mall.activity.OrderAppraiseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.TestPayments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order confirm, pay, and the order list with its actions and review. */
public class OrderTest extends MallTest {

    private static OrderConfirmActivity buyNow(String goods, String value) {
        Buy9580SpecDialog spec = spec(goods, value);
        click(spec, R.id.buy9580_buy);
        return next(spec, OrderConfirmActivity.class);
    }

    /** Places an order of one item and returns its number (the pay page is left unpaid). */
    private static String placeOrder(String goods, String value) {
        OrderConfirmActivity confirm = buyNow(goods, value);
        click(confirm, R.id.mall_confirm_submit);
        WannooPayActivity pay = next(confirm, WannooPayActivity.class);
        // The order number travels in the pay page's wannooData extra as a WannooPayExtra.
        return ((WannooPayExtra) pay.getIntent().getSerializableExtra("wannooData")).getOrder_sn();
    }

    private static OrderListIndexActivity orders(int position) {
        return start(OrderListIndexActivity.class, new Intent().putExtra("Position", position));
    }

    private static void tab(Activity list, int position) {
        ((TabLayout) list.findViewById(R.id.mall_order_tab)).getTabAt(position).select();
        waitHttp();
    }

    @Test
    public void confirmAddsAndPicksAddressSubmitsAndPayStaysUnpaid() {
        login("13800000002", "abc123");
        OrderConfirmActivity confirm = buyNow("5", "大盒");
        // With no saved address the confirm page asks for one and refuses to submit. One large box
        // totals ¥128.00.
        assertTrue(texts(confirm), texts(confirm).contains("请添加收货地址") && texts(confirm).contains("合计：¥128.00"));
        click(confirm, R.id.mall_confirm_submit);
        assertEquals("请先选择收货地址", latestToast());

        click(confirm, R.id.mall_confirm_address);
        AddressActivity address = next(confirm, AddressActivity.class);
        // The address is added on the address page and its row tapped to pick it. back() then
        // returns to the confirm page, which shows the name and phone on one line and the address
        // on the next.
        AddressTest.add(address, "李四", "13900000000");
        row(address, "李四  13900000000").performClick();
        waitHttp();
        back(address, confirm);
        assertTrue(texts(confirm), texts(confirm).contains("李四  13900000000\n北京市 北京市 朝阳区 建国路 8 号"));

        click(confirm, R.id.mall_confirm_submit);
        WannooPayActivity pay = next(confirm, WannooPayActivity.class);
        assertTrue(texts(pay), texts(pay).contains("¥128.00") && texts(pay).contains("微信支付"));
        // Pressing pay ends with the 支付未完成 toast and leaves the status at 未支付, so the order still
        // awaits payment.
        click(pay, R.id.wannoo_pay_btn);
        assertEquals("支付未完成", latestToast());
        assertEquals("未支付", text(pay, R.id.wannoo_pay_status));
        // Backing out of the pay page and then the confirm page lands on the order list, where the
        // new order shows under 待付款 with a pay-now button.
        pay.onBackPressed();
        back(pay, confirm);
        String list = texts(next(confirm, OrderListIndexActivity.class));
        assertTrue(list, list.contains("待付款") && list.contains("每日坚果礼盒") && list.contains("立即付款"));
    }

    @Test
    public void cancelledOrderLeavesToPayAndGivesStockBack() {
        login("13800000001", "abc123");
        String sn = placeOrder("5", "小盒");
        // Placing one small box leaves 29 in stock, so the stock starts at 30 and the unpaid order
        // already holds one unit. Cancelling must bring it back to 30.
        assertEquals("库存：29", text(spec("5", "小盒"), R.id.buy9580_choose));
        OrderListIndexActivity list = orders(0);
        // Rows are found by their order-number line, and confirming the cancel empties the to-pay
        // tab.
        find(row(list, "订单号：" + sn), "取消订单").performClick();
        dialogOk();
        assertEquals("订单已取消", latestToast());
        assertTrue(texts(list).contains("暂无订单"));
        assertEquals("库存：30", text(spec("5", "小盒"), R.id.buy9580_choose));
    }

    @Test
    public void receivedOrderIsReviewedWithStarsTextAndPhoto() throws Exception {
        login("13800000001", "abc123");
        String sn = placeOrder("3", "白色");
        TestPayments.payAndShip(sn);
        OrderListIndexActivity list = orders(2);
        // Tab 2 holds the paid and shipped order. Once receipt is confirmed it leaves that tab and
        // appears under tab 3, ready for review.
        find(row(list, "订单号：" + sn), "确认收货").performClick();
        dialogOk();
        assertTrue(texts(list).contains("暂无订单"));
        tab(list, 3);
        find(row(list, "订单号：" + sn), "评价").performClick();
        OrderAppraiseActivity appraise = next(list, OrderAppraiseActivity.class);

        // Submitting before any stars are set is refused with a shop-rating prompt.
        click(appraise, R.id.wannoo_order_appraise_btn);
        assertEquals("请对店铺进行评分", latestToast());
        layout(appraise);
        for (int id : new int[]{R.id.wannoo_appraise_describe, R.id.wannoo_appraise_logistics, R.id.wannoo_appraise_service}) {
            ((RatingBar) appraise.findViewById(id)).setRating(5);
        }
        ((TextView) appraise.findViewById(R.id.wannoo_appraise_content)).setText("音质很好");

        clickText(appraise, "+图片");
        WannooUploadActivity upload = next(appraise, WannooUploadActivity.class);
        File png = new File(upload.getCacheDir(), "photo.png");
        // An 8 × 8 PNG is written to the cache directory and returned as the result of the picker
        // intent the upload page started, so the review gets exactly one image.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitHttp();
        back(upload, appraise);
        layout(appraise);
        assertEquals(1, ((LinearLayout) appraise.findViewById(R.id.wannoo_appraise_images)).getChildCount());

        click(appraise, R.id.wannoo_order_appraise_btn);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("订单评价成功！"));
        dialogOk();
        back(appraise, list);
        assertTrue(texts(list).contains("暂无订单"));

        // Goods 3's comment page must show the review text, the chosen colour and the single
        // uploaded image.
        CommentActivity comments = start(CommentActivity.class, new Intent().putExtra("wannooData", "3"));
        assertTrue(texts(comments), texts(comments).contains("音质很好") && texts(comments).contains("颜色:白色"));
        layout(comments);
        assertEquals(1, ((LinearLayout) comments.findViewById(R.id.mall_comment_images)).getChildCount());
    }
}
