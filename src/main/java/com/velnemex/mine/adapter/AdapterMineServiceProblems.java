/*
 * Lists frequently asked question titles in the shared menu row, with the spacer and icon hidden
 * and a fixed arrow as the remark. Taps go to the listener through the base class.
 */
package com.velnemex.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineServiceListProblem;

/**
 * 我的客服：常见问题
 */
public class AdapterMineServiceProblems extends AdapterMineList<InfoMineServiceListProblem> {

    public AdapterMineServiceProblems(OnItemListener<InfoMineServiceListProblem> listener) {
        super(R.layout.wannoo_item_mine_menu, listener);
    }

    @Override
    protected void bind(View item, InfoMineServiceListProblem data, int position) {
        item.findViewById(R.id.wannoo_mine_menu_space).setVisibility(View.GONE);
        item.findViewById(R.id.wannoo_mine_menu_icon).setVisibility(View.GONE);
        ((TextView) item.findViewById(R.id.wannoo_mine_menu_title)).setText(data.getTitle());
        ((TextView) item.findViewById(R.id.wannoo_mine_menu_remark)).setText("›");
    }
}
