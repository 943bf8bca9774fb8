/*
 * Lists withdrawal accounts in the shared menu row with the icon hidden. The title shows the
 * channel with its status in brackets, and the remark shows the bound bank name and card number.
 * Taps go to the listener through the base class.
 */
package com.velnemex.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineAccountList;

/**
 * 提现账户：渠道（状态）和它绑定的卡
 */
public class AdapterMineAccount extends AdapterMineList<InfoMineAccountList> {

    public AdapterMineAccount(OnItemListener<InfoMineAccountList> listener) {
        super(R.layout.wannoo_item_mine_menu, listener);
    }

    @Override
    protected void bind(View item, InfoMineAccountList data, int position) {
        item.findViewById(R.id.wannoo_mine_menu_icon).setVisibility(View.GONE);
        ((TextView) item.findViewById(R.id.wannoo_mine_menu_title)).setText(data.getChannel_name() + "（" + data.getStatus() + "）");
        ((TextView) item.findViewById(R.id.wannoo_mine_menu_remark)).setText(data.getBank_name() + " " + data.getAcc_no());
    }
}
