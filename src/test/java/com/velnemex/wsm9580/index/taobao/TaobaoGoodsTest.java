/*
 * Covers the coupon goods flow. The search list opens a goods detail, where the goods can be
 * collected and uncollected with the icon following the server. The failure paths roll the icon
 * back, the buy button loads its link in the in-app web page, and the share page produces copied
 * text and a QR poster. Where the route to a page does not matter, the page is started directly
 * with a goodsId extra. Server effects are checked both against the stub's collected set and on
 * screen.
 */
package com.velnemex.wsm9580.index.taobao;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebView;

import com.google.common.io.ByteStreams;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velnemex.AppTest;
import com.velnemex.base.tools.Tools;
import com.velnemex.wsm9580.index.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import stub.server.TaobaoApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Taobao search list, the coupon goods detail (collect, buy) and its share-to-earn page. */
public class TaobaoGoodsTest extends AppTest {

    /**
     * Starts the detail page straight from an intent carrying goodsId, without going through the
     * list.
     */
    private static TaobaoDiscountGoodsDetailActivity detail(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaobaoDiscountGoodsDetailActivity.class);
        return start(TaobaoDiscountGoodsDetailActivity.class, intent.putExtra("goodsId", goodsId));
    }

    @Test
    public void searchListOpensDetailThatCollectsAndBuys() {
        login("13800000001", "abc123");
        // what the search page starts for AC_TYPE taobao
        Intent intent = new Intent().putExtra("SEARCH_KER", "保温");
        // The search list is started by class name, as the search page does, with the keyword in
        // SEARCH_KER.
        intent.setClassName(Tools.getApplicationId(), "com.velnemex.wsm9580.index.taobao.TaobaoSearchListActivity");
        TaobaoSearchListActivity search = start(TaobaoSearchListActivity.class, intent);
        List<String> found = texts(layout(search));
        // The results hold the keyword row and goods matching it, and none that do not match.
        assertTrue(found.toString(), found.contains("保温") && found.contains("保温杯") && found.contains("保温水壶"));
        assertFalse(found.contains("雨伞"));
        clickText(list(search, R.id.recyclerView), "保温杯");
        TaobaoDiscountGoodsDetailActivity page = next(search, TaobaoDiscountGoodsDetailActivity.class);
        List<String> texts = texts(page.getWindow().getDecorView());
        // The coupon price is the list price minus the coupon: 34.90 - 10 = 24.90.
        assertTrue(texts.toString(), texts.contains("24.90") && texts.contains("¥34.90") && texts.contains("销量:100") && texts.contains("10元优惠券"));
        assertEquals(R.drawable.wannoo_collect, image(page, R.id.img_collect));

        click(page, R.id.ln_collect);
        assertEquals("收藏成功", latestToast());
        // The stub records goods 201 in user "1"'s collection, and the icon turns yellow.
        assertTrue(TaobaoApi.collectedBy("1").contains("201"));
        assertEquals(R.drawable.wannoo_collect_yellow, image(page, R.id.img_collect));

        // opened again: the icon follows the server, and a tap removes
        page = detail("201");
        // A fresh page reads the collected state from the server, so it starts yellow; a tap then
        // removes the goods.
        assertEquals(R.drawable.wannoo_collect_yellow, image(page, R.id.img_collect));
        click(page, R.id.ln_collect);
        assertEquals("取消收藏", latestToast());
        assertFalse(TaobaoApi.collectedBy("1").contains("201"));
        assertEquals(R.drawable.wannoo_collect, image(page, R.id.img_collect));

        click(page, R.id.tv_buy);
        ZkOpenAliMallActivity taobao = next(page, ZkOpenAliMallActivity.class);
        // Buying opens the in-app web page on the goods' coupon link.
        assertEquals("https://uland.taobao.example/coupon?id=201",
                shadowOf((WebView) taobao.findViewById(R.id.web_ali_mall)).getLastLoadedUrl());
    }

    @Test
    public void failedCollectRollsBack() {
        // logged out: the server asks for a login, and the icon goes back
        TaobaoDiscountGoodsDetailActivity page = detail("201");
        click(page, R.id.ln_collect);
        // Logged out, the tap shows a dialog, and the icon returns to uncollected.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.wannoo_collect, image(page, R.id.img_collect));

        login("13800000001", "abc123");
        page = detail("999");
        click(page, R.id.ln_collect);
        // An unknown goods id is refused with a toast. The icon stays uncollected, a second tap
        // does not leave it set either, and nothing ends up in the collected set.
        assertEquals("商品不存在", latestToast());
        assertEquals(R.drawable.wannoo_collect, image(page, R.id.img_collect));
        click(page, R.id.ln_collect);
        assertEquals(R.drawable.wannoo_collect, image(page, R.id.img_collect));
        assertTrue(TaobaoApi.collectedBy("1").isEmpty());
    }

    @Test
    public void shareWordAndPicture() throws Exception {
        TaobaoDiscountGoodsDetailActivity page = detail("209");
        click(page, R.id.tv_share);
        TaobaoShareMakeMoneyActivity share = next(page, TaobaoShareMakeMoneyActivity.class);

        // word: copy the text, WeChat offered (no WeChat app here)
        View word = layout(fragment(share, TaobaoShareWordFragment.class));
        assertTrue(texts(word).contains("【抢购价】 ¥69.90"));
        word.findViewById(R.id.btn_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text starts with the title and the sale price and contains the goods' command
        // token.
        assertTrue(copied, copied.startsWith("口红\n【在售价】 ¥74.90") && copied.contains("〔￥Tb209Cmd￥〕"));
        RecyclerView targets = (RecyclerView) word.findViewById(R.id.wannoo_share_recycler);
        assertEquals("[微信好友, 朋友圈]", texts(targets).toString());
        targets.getChildAt(1).performClick();
        // The second share target needs a chat app; with none installed, tapping it only shows the
        // install toast.
        assertEquals("请先安装微信", latestToast());

        // picture: the poster's QR code holds the buy link; saved to a file and shared
        View picture = layout(fragment(share, TaobaoSharePictureFragment.class));
        // The QR bitmap's pixels are read into an int array and decoded with ZXing, so the check
        // is on the encoded content, not on the image.
        Bitmap qr = ((BitmapDrawable) ((ImageView) picture.findViewById(R.id.image_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("https://uland.taobao.example/coupon?id=209", new QRCodeReader().decode(binary).getText());

        // With storage granted, saving writes the poster and starts a chooser that wraps a send
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picture.findViewById(R.id.tv_save).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The poster is shared as a content URI with read permission granted, not as a file path.
        // Its last path segment names the file in the external "share" directory, and reading
        // through the content resolver gives the same bytes.
        assertEquals("content", image.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] poster = Files.readAllBytes(new File(share.getExternalFilesDir("share"), image.getLastPathSegment()).toPath());
        assertTrue(poster.length > 0);
        try (InputStream in = share.getContentResolver().openInputStream(image)) {
            assertArrayEquals(poster, ByteStreams.toByteArray(in));
        }
    }

    @Test
    public void pictureWithoutStorageOffersSettings() {
        TaobaoDiscountGoodsDetailActivity page = detail("209");
        click(page, R.id.tv_share);
        TaobaoShareMakeMoneyActivity share = next(page, TaobaoShareMakeMoneyActivity.class);
        // With storage denied, saving asks for the permission; the denial is fed back with the
        // request code the page used, and a dialog is then shown.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        layout(fragment(share, TaobaoSharePictureFragment.class)).findViewById(R.id.tv_save).performClick();
        int code = shadowOf(share).getLastRequestedPermission().requestCode;
        share.onRequestPermissionsResult(code, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
