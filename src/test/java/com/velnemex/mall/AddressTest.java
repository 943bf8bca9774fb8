package com.velnemex.mall;

import android.app.Dialog;

import com.velnemex.mall.UI.AddressActivity;

import org.robolectric.shadows.ShadowDialog;

import android.widget.TextView;

/** Shipping addresses. */
public class AddressTest extends MallTest {

    /** Adds an address through the page's add dialog. */
    static void add(AddressActivity page, String name, String phone) {
        click(page, R.id.wannoo_title_right_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.mall_address_input_name)).setText(name);
        ((TextView) dialog.findViewById(R.id.mall_address_input_phone)).setText(phone);
        ((TextView) dialog.findViewById(R.id.mall_address_input_area)).setText("北京市 北京市 朝阳区");
        ((TextView) dialog.findViewById(R.id.mall_address_input_detail)).setText("建国路 8 号");
        dialogOk();
    }
}
