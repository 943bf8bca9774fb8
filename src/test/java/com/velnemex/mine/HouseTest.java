package com.velnemex.mine;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnemex.AppTest;
import com.velnemex.base.info.InfoUpload;
import com.velnemex.mine.activity.myfavorite.MyHouseActivity;
import com.velnemex.mine.activity.myfavorite.WannooAddHouseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

import static com.velnemex.mine.AssetsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My houses, opened from the user centre's menu (needs issue 5's WannooUploadHelper). */
public class HouseTest extends AppTest {
    @Test
    public void houseAddSeeDelete() {
        StubServer.reset();
        login("13800000001", "abc123");
        MyHouseActivity list = next(openMenu("我的房产"), MyHouseActivity.class);
        assertTrue(texts(layout(list)).contains("暂无房产,请先添加"));
        view(list, "添加房产").performClick();
        WannooAddHouseActivity add = next(list, WannooAddHouseActivity.class);
        int[] frames = {R.id.fl_take_house_certificate, R.id.fl_take_estate_certificate};
        for (int i = 0; i < 2; i++) {
            click(add, frames[i]);
            Intent up = shadowOf(add).getNextStartedActivity();
            InfoUpload info = new Gson().fromJson("{\"image_id\":\"" + (7 + i) + "\",\"image_url\":\"" + StubServer.img("upload" + (7 + i)) + "\"}", InfoUpload.class);
            shadowOf(add).receiveResult(up, 523, new Intent().putExtra("wannooData", info));
        }
        assertEquals(View.GONE, add.findViewById(R.id.tv_house_tag).getVisibility());
        setText(add, R.id.et_house_name, "幸福小区");
        setText(add, R.id.et_house_address, "北京路1号");
        click(add, R.id.tv_buy_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2018, 0, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitHttp();
        click(add, R.id.btn_save);
        assertEquals("添加成功", latestToast());
        shadowOf(list).receiveResult(add.getIntent(), 111, null);
        waitHttp();
        assertTrue(texts(layout(list)).containsAll(java.util.Arrays.asList("幸福小区", "北京路1号", "购买日期:2018-01-09")));
        row(list, "幸福小区").performClick();
        WannooAddHouseActivity detail = next(list, WannooAddHouseActivity.class);
        assertEquals("房产详情", ((TextView) detail.findViewById(R.id.wannoo_title_text)).getText().toString());
        assertFalse(detail.findViewById(R.id.fl_take_house_certificate).isEnabled());
        deleteRow(list, "幸福小区");
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_house)).getAdapter().getItemCount());
    }
}
