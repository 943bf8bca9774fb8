/*
 * Single-choice list of upgrade gifts. A tap stores its position and redraws, so only that row's
 * remark says selected. getGiftId returns the chosen gift's id. The base listener is passed as
 * null; onItemClick is overridden, so the base click path does not call it.
 */
package com.velnemex.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsImage;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineGradeUpgradeGiftList;

import java.util.List;

/**
 * 升级礼包，单选
 */
public class AdapterMineGradeUpgradeGift extends AdapterMineList<InfoMineGradeUpgradeGiftList> {

    /**
     * -1 means nothing is selected.
     */
    private int selected = -1;

    public AdapterMineGradeUpgradeGift() {
        super(R.layout.wannoo_item_mine_menu, null);
    }

    @Override
    public void setData(List<InfoMineGradeUpgradeGiftList> data) {
        // Resetting before the new data arrives keeps an old position from pointing into a
        // different list.
        selected = -1;
        super.setData(data);
    }

    /** 选中的礼包 id，没选为 null */
    public String getGiftId() {
        // The bounds check returns null for no selection or a position past the current list.
        return selected < 0 || selected >= list.size() ? null : list.get(selected).getGf_id();
    }

    @Override
    protected void onItemClick(View view, int position, InfoMineGradeUpgradeGiftList data) {
        selected = position;
        // The whole list is redrawn because the previously selected row must clear its remark as
        // well.
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View item, InfoMineGradeUpgradeGiftList data, int position) {
        item.findViewById(R.id.wannoo_mine_menu_space).setVisibility(View.GONE);
        ToolsImage.loader(item.getContext(), data.getGf_img(), (ImageView) item.findViewById(R.id.wannoo_mine_menu_icon));
        ((TextView) item.findViewById(R.id.wannoo_mine_menu_title)).setText(data.getGf_title());
        ((TextView) item.findViewById(R.id.wannoo_mine_menu_remark)).setText(position == selected ? "已选" : "");
    }
}
