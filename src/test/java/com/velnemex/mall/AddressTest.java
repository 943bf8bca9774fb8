/*
 * Tests the shipping address page for a logged-in user: adding through the page's dialog, phone
 * validation, editing, choosing the default and deleting. Rows are found by a label of name, two
 * spaces, then phone. 张三 13800000001 is the address the account already has before the test adds
 * any.
 */
package com.velnemex.mall;

import android.app.Dialog;
import android.widget.TextView;

import com.velnemex.mall.UI.AddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shipping addresses. */
public class AddressTest extends MallTest {

    /** Adds an address through the page's add dialog. */
    public static void add(AddressActivity page, String name, String phone) {
        // The title's right text opens the add dialog; area and detail are fixed, so only name and
        // phone vary between calls.
        click(page, R.id.wannoo_title_right_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.mall_address_input_name)).setText(name);
        ((TextView) dialog.findViewById(R.id.mall_address_input_phone)).setText(phone);
        ((TextView) dialog.findViewById(R.id.mall_address_input_area)).setText("北京市 北京市 朝阳区");
        ((TextView) dialog.findViewById(R.id.mall_address_input_detail)).setText("建国路 8 号");
        dialogOk();
    }

    @Test
    public void addEditSetDefaultAndDelete() {
        login("13800000001", "abc123");
        AddressActivity page = start(AddressActivity.class);
        add(page, "李四", "123");
        // A three-digit phone is refused with a toast.
        assertEquals("手机号格式错误", latestToast());
        add(page, "李四", "13900000000");
        assertEquals("添加成功", latestToast());

        find(row(page, "李四  13900000000"), "编辑").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Edit opens the same dialog filled with the row's current values.
        assertEquals("建国路 8 号", ((TextView) dialog.findViewById(R.id.mall_address_input_detail)).getText().toString());
        ((TextView) dialog.findViewById(R.id.mall_address_input_name)).setText("王五");
        dialogOk();
        find(row(page, "王五  13900000000"), "设为默认").performClick();
        waitHttp();
        assertTrue(texts(row(page, "王五  13900000000")).contains("默认地址"));
        // Only one address stays default, so the old one offers 设为默认 again.
        assertTrue(texts(row(page, "张三  13800000001")).contains("设为默认"));

        find(row(page, "张三  13800000001"), "删除").performClick();
        dialogOk();
        assertEquals("删除成功", latestToast());
        assertTrue(texts(page), !texts(page).contains("张三") && texts(page).contains("王五  13900000000"));
    }
}
