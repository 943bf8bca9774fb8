/*
 * Shows a paged list of team members followed by one footer row that shows the load-more state and
 * reports taps as position -1 with null data. Members live in AdapterMineList's list and use its
 * menu row. addData appends a page with a range insert, setMoreMode redraws only the footer, and
 * the view type sends the footer to HolderListMore and all other rows to the base class.
 */
package com.velnemex.mine.activity.team;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.adapter.holder.HolderListMore;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.adapter.iface.OnListMoreListener;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsTime;
import com.velnemex.mine.R;
import com.velnemex.mine.adapter.AdapterMineList;
import com.velnemex.mine.info.InfoMineTeamList;

import java.util.List;

/**
 * 团队成员，最后一行是“更多”，点击它交回 position -1
 */
public class AdapterMineTeam extends AdapterMineList<InfoMineTeamList> {

    /**
     * Footer state; it starts at NONE, so an empty list shows the footer in that state until a
     * page arrives.
     */
    private EnumListMore moreMode = EnumListMore.NONE;

    public AdapterMineTeam(OnItemListener<InfoMineTeamList> listener) {
        super(R.layout.wannoo_item_mine_menu, listener);
    }

    public void addData(List<InfoMineTeamList> data) {
        // The new rows start at the old size: with 10 members and 10 more, positions 10–19 are
        // inserted and the footer moves to 20.
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setMoreMode(EnumListMore mode) {
        moreMode = mode;
        // The footer always sits at position list.size(), one past the last member.
        notifyItemChanged(list.size());
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so the count is 1 even when there are no members.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the footer and 0 marks a member row; onCreateViewHolder depends on
        // this split.
        return position == list.size() ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (0 == viewType) return super.onCreateViewHolder(parent, viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wannoo_list_more, parent, false);
        return new HolderListMore(view, new OnListMoreListener() {
            @Override
            public void onClick(TextView tv, EnumListMore mode) {
                // Footer taps are reported for every footer state; the listener tells them apart
                // from member taps by the -1 position and null data.
                listener.click(tv, -1, null);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HolderListMore) {
            ((HolderListMore) holder).setData(moreMode);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void bind(View item, InfoMineTeamList data, int position) {
        // The spacer in the shared menu row is never shown in the team list.
        item.findViewById(R.id.wannoo_mine_menu_space).setVisibility(View.GONE);
        ToolsImage.loaderUser(item.getContext(), data.getHeadimgurl(), (ImageView) item.findViewById(R.id.wannoo_mine_menu_icon));
        ((TextView) item.findViewById(R.id.wannoo_mine_menu_title)).setText(data.getNickname() + "（" + data.getLevel_name() + "）");
        ((TextView) item.findViewById(R.id.wannoo_mine_menu_remark)).setText(
                ToolsTime.getTime2Day_point(data.getCreate_time()) + " · 团队" + data.getTeam_count() + "人");
    }
}
