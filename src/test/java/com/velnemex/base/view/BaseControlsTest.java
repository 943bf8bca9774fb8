/*
 * Exercises three base controls directly on Robolectric's application context, without starting an
 * activity: the money keypad view, the credit card list adapter and the clipboard reader in
 * ToolsText. Each test builds the control and drives it through clicks or the clipboard service.
 * It then checks the value handed to a listener or returned.
 */
package com.velnemex.base.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnemex.base.R;
import com.velnemex.base.adapter.CreditRecyclerAdapter;
import com.velnemex.base.info.InfoCredit;
import com.velnemex.base.tools.ToolsText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BaseControlsTest {

    @Test
    public void keypadKeepsSixDigitsAndTwoDecimals() {
        GatheringInputView view = new GatheringInputView(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener keep the latest amount it is given.
        final String[] money = {""};
        view.setOnInputListener(new GatheringInputView.OnInputListener() {
            @Override
            public void onInputChange(android.view.View v, String m) {
                money[0] = m;
            }
        });
        int[] keys = {R.id.wannoo_view_gathering_input0, R.id.wannoo_view_gathering_input1,
                R.id.wannoo_view_gathering_input2, R.id.wannoo_view_gathering_input3,
                R.id.wannoo_view_gathering_input4, R.id.wannoo_view_gathering_input5,
                R.id.wannoo_view_gathering_input6, R.id.wannoo_view_gathering_input7};
        // Pressing the eight keys in id order must leave just six digits, 123456, so the input is
        // capped at six places before the point.
        for (int key : keys) view.findViewById(key).performClick();
        assertEquals("123456", money[0]);
        view.findViewById(R.id.wannoo_view_gathering_input_point).performClick();
        // After the point the same eight presses add only 01, so two decimal places are kept and
        // the rest ignored.
        for (int key : keys) view.findViewById(key).performClick();
        assertEquals("123456.01", money[0]);
        // Delete takes off the last character, so 123456.01 becomes 123456.0.
        view.findViewById(R.id.wannoo_view_gathering_input_del).performClick();
        assertEquals("123456.0", money[0]);
    }

    @Test
    public void creditListEndsWithAddRow() {
        InfoCredit card = new InfoCredit();
        card.setBank_name("招商银行");
        card.setCb_number("6225");
        final List<Integer> clicks = new ArrayList<>();
        CreditRecyclerAdapter adapter = new CreditRecyclerAdapter(RuntimeEnvironment.getApplication(),
                Collections.singletonList(card), new CreditRecyclerAdapter.ITCreditListener() {
            @Override
            public void addCredit(int position) {
                clicks.add(position);
            }
        });
        // One card gives two rows: the card and a trailing add row.
        assertEquals(2, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.Adapter rows = adapter;
        RecyclerView.ViewHolder card0 = rows.createViewHolder(parent, 0);
        rows.bindViewHolder(card0, 0);
        // Both rows are created with view type 0, so only the bound position decides which one
        // acts as the add row.
        RecyclerView.ViewHolder add = rows.createViewHolder(parent, 0);
        rows.bindViewHolder(add, 1);
        // The row label joins the bank name and the card number with three spaces.
        assertEquals("招商银行   6225", ((TextView) card0.itemView.findViewById(R.id.tv_name)).getText().toString());
        card0.itemView.performClick();
        add.itemView.performClick();
        // Tapping the card reports its position 0, while the add row reports -1.
        assertEquals(java.util.Arrays.asList(0, -1), clicks);
    }

    @Test
    public void clipboardTextReadsEmptyAndStyledClips() {
        Context app = RuntimeEnvironment.getApplication();
        // With nothing on the clipboard the reader returns null.
        assertNull(ToolsText.getCopyText(app));
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("wannoo", new SpannableString("券码 8866")));
        // A styled clip comes back as its plain text.
        assertEquals("券码 8866", ToolsText.getCopyText(app));
    }
}
