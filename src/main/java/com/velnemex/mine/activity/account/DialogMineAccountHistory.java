/*
 * Shows settlement card rebinding history in an AlertDialog that is built and shown inside the
 * constructor, so creating the object is all a caller does.
 */
package com.velnemex.mine.activity.account;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.velnemex.base.tools.ToolsTime;
import com.velnemex.mine.info.InfoMineAccountHistory;

import java.util.List;

/**
 * 结算换绑历史，创建即显示
 */
public class DialogMineAccountHistory {

    public DialogMineAccountHistory(Context context, List<InfoMineAccountHistory> list) {
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) {
            InfoMineAccountHistory info = list.get(i);
            // Each entry has two lines: the formatted time, then the old account number, an arrow,
            // the bank name and the new account number.
            items[i] = ToolsTime.getTimeByPhp(info.getCreate_time()) + "\n"
                    + info.getOld_acc_no() + " → " + info.getBank_name() + " " + info.getAcc_no();
        }
        new AlertDialog.Builder(context).setTitle("结算换绑历史").setItems(items, null).setPositiveButton("确定", null).show();
    }
}
