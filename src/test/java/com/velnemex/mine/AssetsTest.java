package com.velnemex.mine;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velnemex.AppTest;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.mine.activity.myfavorite.MyFavoriteCarActivity;
import com.velnemex.mine.activity.myfavorite.MyIndustryActivity;
import com.velnemex.mine.activity.myfavorite.WannooAddCarActivity;
import com.velnemex.mine.activity.myfavorite.WannooAddIndustryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My cars and my industries, opened from the user centre's menu. */
public class AssetsTest extends AppTest {

    @Before
    public void reset() {
        StubServer.reset();
        login("13800000001", "abc123");
    }

    @Test
    public void carAddSeeDelete() {
        MyFavoriteCarActivity list = next(openMenu("我的爱车"), MyFavoriteCarActivity.class);
        assertTrue(texts(layout(list)).contains("暂无爱车,请先添加"));
        view(list, "添加爱车").performClick();
        WannooAddCarActivity add = next(list, WannooAddCarActivity.class);
        setText(add, R.id.et_car_brand, "宝马");
        setText(add, R.id.et_car_model, "X3");
        click(add, R.id.btn_save);
        assertEquals("请选择购买日期", latestToast());
        click(add, R.id.tv_buy_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2021, 2, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitHttp();
        click(add, R.id.btn_save);
        assertTrue(add.isFinishing());
        shadowOf(list).receiveResult(add.getIntent(), 111, null);
        waitHttp();
        assertTrue(texts(layout(list)).containsAll(java.util.Arrays.asList("宝马", "X3", "购买日期2021-03-03")));

        row(list, "宝马").performClick();
        WannooAddCarActivity detail = next(list, WannooAddCarActivity.class);
        assertEquals("爱车详情", ((TextView) detail.findViewById(R.id.wannoo_title_text)).getText().toString());
        assertFalse(detail.findViewById(R.id.et_car_brand).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_save).getVisibility());

        deleteRow(list, "宝马");
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_car)).getAdapter().getItemCount());
        assertTrue(texts(layout(list)).contains("暂无爱车,请先添加"));
    }

    @Test
    public void industryAddSeeDelete() {
        MyIndustryActivity list = next(openMenu("我的产业"), MyIndustryActivity.class);
        view(layout(list), "添加产业").performClick();
        WannooAddIndustryActivity add = next(list, WannooAddIndustryActivity.class);
        setText(add, R.id.et_company_name, "张三科技");
        setText(add, R.id.et_position_name, "总经理");
        setText(add, R.id.et_company_des, "软件开发");
        click(add, R.id.rd_yes);
        assertEquals("是控股", latestToast());
        click(add, R.id.btn_save);
        assertEquals("添加成功", latestToast());
        shadowOf(list).receiveResult(add.getIntent(), 111, null);
        waitHttp();
        assertTrue(texts(layout(list)).containsAll(java.util.Arrays.asList("张三科技", "总经理", "控股公司")));

        row(list, "张三科技").performClick();
        WannooAddIndustryActivity detail = next(list, WannooAddIndustryActivity.class);
        assertTrue(((RadioButton) detail.findViewById(R.id.rd_yes)).isChecked());
        assertEquals("添加成功", latestToast()); // opening the detail shows no radio toast

        deleteRow(list, "张三科技");
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_industry)).getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** Starts the app and taps the user centre's menu row with this title. */
    static Activity openMenu(String title) {
        WannooMainActivity main = start(WannooMainActivity.class);
        click(main, R.id.wannoo_main_tab3);
        row(main, title).performClick();
        return main;
    }

    /** Long-presses the row and confirms the delete dialog. */
    static void deleteRow(Activity list, String text) {
        row(list, text).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitHttp();
        assertEquals("删除成功", latestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** Lays the screen out tall enough for every row. */
    static View layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 6000);
        return decor;
    }

    /** The shown view with this text. */
    static View view(Object from, String text) {
        View v = find(from instanceof Activity ? layout((Activity) from) : (View) from, text);
        assertNotNull(text, v);
        return v;
    }

    /** The list row (a RecyclerView child) that shows this text. */
    static View row(Activity activity, String text) {
        View v = view(activity, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
