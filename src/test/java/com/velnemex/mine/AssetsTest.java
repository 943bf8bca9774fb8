/*
 * Covers adding, viewing and deleting the user's cars, industries and houses from the user centre
 * menu. Each list leads to an add page that also serves, read-only, as the detail page. Every test
 * logs in first through the @Before method. pickDate() answers the latest date dialog, and
 * deleteRow() performs a real long press so that the row's long-press handler runs rather than its
 * click handler. Both helpers wait for pending work so the list has refreshed before it is read.
 */
package com.velnemex.mine;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RadioButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.velnemex.base.info.InfoUpload;
import com.velnemex.mine.activity.myfavorite.MyFavoriteCarActivity;
import com.velnemex.mine.activity.myfavorite.MyHouseActivity;
import com.velnemex.mine.activity.myfavorite.MyIndustryActivity;
import com.velnemex.mine.activity.myfavorite.WannooAddCarActivity;
import com.velnemex.mine.activity.myfavorite.WannooAddHouseActivity;
import com.velnemex.mine.activity.myfavorite.WannooAddIndustryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My houses, cars and industries, opened from the user centre's menu. */
public class AssetsTest extends MineTest {

    @Before
    public void logIn() {
        login("13800000001", "abc123");
    }

    @Test
    public void carAddSeeDelete() {
        MyFavoriteCarActivity list = next(menu("我的爱车"), MyFavoriteCarActivity.class);
        assertTrue(texts(layout(list)).contains("暂无爱车,请先添加"));
        view(list, "添加爱车").performClick();
        WannooAddCarActivity add = next(list, WannooAddCarActivity.class);
        setText(add, R.id.et_car_brand, "宝马");
        setText(add, R.id.et_car_model, "X3");
        click(add, R.id.btn_save);
        // Saving is refused without a purchase date, even with brand and model already filled.
        assertEquals("请选择购买日期", latestToast());
        click(add, R.id.tv_buy_date);
        // DatePicker months count from 0, so month 2 is March and the list later shows 2021-03-03.
        pickDate(2021, 2, 3);
        click(add, R.id.btn_save);
        assertTrue(add.isFinishing());
        back(add, list);
        assertTrue(texts(layout(list)).containsAll(java.util.Arrays.asList("宝马", "X3", "购买日期2021-03-03")));

        row(list, "宝马").performClick();
        WannooAddCarActivity detail = next(list, WannooAddCarActivity.class);
        // Opening a row reuses the add page with a detail title, a disabled brand field and no
        // save button.
        assertEquals("爱车详情", text(detail, R.id.wannoo_title_text));
        assertFalse(detail.findViewById(R.id.et_car_brand).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_save).getVisibility());

        deleteRow(list, "宝马");
        // After the delete the adapter must hold no rows and the empty message must come back.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_car)).getAdapter().getItemCount());
        assertTrue(texts(layout(list)).contains("暂无爱车,请先添加"));
    }

    @Test
    public void industryAddSeeDelete() {
        MyIndustryActivity list = next(menu("我的产业"), MyIndustryActivity.class);
        view(list, "添加产业").performClick();
        WannooAddIndustryActivity add = next(list, WannooAddIndustryActivity.class);
        setText(add, R.id.et_company_name, "张三科技");
        setText(add, R.id.et_position_name, "总经理");
        setText(add, R.id.et_company_des, "软件开发");
        click(add, R.id.rd_yes);
        // Checking the yes radio shows a holding toast at once.
        assertEquals("是控股", latestToast());
        click(add, R.id.btn_save);
        assertEquals("添加成功", latestToast());
        back(add, list);
        assertTrue(texts(layout(list)).containsAll(java.util.Arrays.asList("张三科技", "总经理", "控股公司")));

        row(list, "张三科技").performClick();
        WannooAddIndustryActivity detail = next(list, WannooAddIndustryActivity.class);
        assertTrue(((RadioButton) detail.findViewById(R.id.rd_yes)).isChecked());
        assertEquals("添加成功", latestToast()); // opening the detail shows no radio toast

        deleteRow(list, "张三科技");
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_industry)).getAdapter().getItemCount());
    }

    @Test
    public void houseAddSeeDelete() {
        MyHouseActivity list = next(menu("我的房产"), MyHouseActivity.class);
        assertTrue(texts(layout(list)).contains("暂无房产,请先添加"));
        view(list, "添加房产").performClick();
        WannooAddHouseActivity add = next(list, WannooAddHouseActivity.class);
        // Each pass answers one certificate frame's upload request with result code 523 and an
        // InfoUpload parsed from JSON. i = 0 gives image 7 for the house certificate and i = 1
        // gives image 8 for the estate certificate.
        int[] frames = {R.id.fl_take_house_certificate, R.id.fl_take_estate_certificate};
        for (int i = 0; i < 2; i++) {
            click(add, frames[i]);
            Intent up = shadowOf(add).getNextStartedActivity();
            InfoUpload info = new Gson().fromJson("{\"image_id\":\"" + (7 + i) + "\",\"image_url\":\"" + StubServer.img("upload" + (7 + i)) + "\"}", InfoUpload.class);
            shadowOf(add).receiveResult(up, 523, new Intent().putExtra("wannooData", info));
        }
        // Once the house certificate has an image, its tag text is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.tv_house_tag).getVisibility());
        setText(add, R.id.et_house_name, "幸福小区");
        setText(add, R.id.et_house_address, "北京路1号");
        click(add, R.id.tv_buy_date);
        // Month 0 is January, which matches 购买日期:2018-01-09 in the list.
        pickDate(2018, 0, 9);
        click(add, R.id.btn_save);
        assertEquals("添加成功", latestToast());
        back(add, list);
        assertTrue(texts(layout(list)).containsAll(java.util.Arrays.asList("幸福小区", "北京路1号", "购买日期:2018-01-09")));
        row(list, "幸福小区").performClick();
        WannooAddHouseActivity detail = next(list, WannooAddHouseActivity.class);
        assertEquals("房产详情", text(detail, R.id.wannoo_title_text));
        // The detail page disables the certificate frames, so no new upload can start from it.
        assertFalse(detail.findViewById(R.id.fl_take_house_certificate).isEnabled());
        deleteRow(list, "幸福小区");
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_house)).getAdapter().getItemCount());
    }

    @Test
    public void housePhotoLandsAfterTheAddPageWasRecreated() {
        MyHouseActivity list = next(menu("我的房产"), MyHouseActivity.class);
        view(list, "添加房产").performClick();
        WannooAddHouseActivity add = next(list, WannooAddHouseActivity.class);
        click(add, R.id.fl_take_estate_certificate);
        // The estate upload's request code is kept so the result can be delivered to the rebuilt
        // page.
        ShadowActivity.IntentForResult up = shadowOf(add).getNextStartedActivityForResult();
        // The page is rebuilt from its saved state while the upload screen is open.
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(add, state);
        WannooAddHouseActivity again = Robolectric.buildActivity(WannooAddHouseActivity.class, add.getIntent()).setup(state).get();
        InfoUpload info = new Gson().fromJson("{\"image_id\":\"8\",\"image_url\":\"" + StubServer.img("upload8") + "\"}", InfoUpload.class);
        // onActivityResult is called by reflection on the rebuilt page with the original request
        // code and result code 523.
        ReflectionHelpers.callInstanceMethod(again, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, up.requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, 523), ReflectionHelpers.ClassParameter.from(Intent.class, new Intent().putExtra("wannooData", info)));
        // The image must land in the estate slot chosen before the rebuild, so the estate tag is
        // hidden while the house tag stays visible.
        assertEquals(View.GONE, again.findViewById(R.id.tv_estate_tag).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_house_tag).getVisibility());
    }

    /** Sets the date dialog shown last to this day and confirms it. */
    static void pickDate(int year, int month, int day) {
        // The cast assumes the last dialog shown is the date picker and fails if it is not.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitHttp();
    }

    /** Presses the row, holds it past the long-press time, lets go and confirms the delete dialog. */
    static void deleteRow(Activity list, String text) {
        View row = row(list, text);
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper past the long-press timeout lets the view fire its long press
        // before the touch is released at the same point.
        shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        dialogOk();
        assertEquals("删除成功", latestToast());
        // No page may have started, so the long press must not also count as a tap that opens the
        // detail.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
