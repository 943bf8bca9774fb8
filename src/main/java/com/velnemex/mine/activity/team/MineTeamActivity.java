/*
 * Shows team member counts by time range or level and opens the member list for the tapped group.
 * The time type comes from the intent and defaults to 1. A value above 1 chooses the title through
 * MineTeamHelper and is sent as timetype; 1 sends no filter. Rows come from an anonymous
 * AdapterMineList that colors each icon and shows the name and total, and the PortMine.TEAM_COUNT
 * reply replaces its data on success.
 */
package com.velnemex.mine.activity.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.mine.R;
import com.velnemex.mine.adapter.AdapterMineList;
import com.velnemex.mine.info.InfoMineTeamCount;
import com.velnemex.mine.port.PortMine;

import java.util.List;

/**
 * 我的团队（路由 team）：各时间段和各等级的人数，点击看成员；带时间类型时只看该时间段
 */
public class MineTeamActivity extends BaseActivity {

    private AdapterMineList<InfoMineTeamCount> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_mine_team);
        // Without the extra the value is 1, which gives the "my team" title and an unfiltered
        // request.
        int time = getIntent().getIntExtra(MineTeamHelper.EXTRA_TIME, 1);
        setTitleText(time > 1 ? MineTeamHelper.getTitleName(time) : "我的团队");

        mAdapter = new AdapterMineList<InfoMineTeamCount>(R.layout.wannoo_item_mine_menu, new OnItemListener<InfoMineTeamCount>() {
            @Override
            public void click(View view, int position, InfoMineTeamCount data) {
                // The row itself is passed as the grade, along with the row's own timetype rather
                // than this page's time, so each row decides its member list's time range.
                startActivity(new Intent(context, MineTeamListActivity.class)
                        .putExtra(MineTeamHelper.EXTRA_GRADE, data)
                        .putExtra(MineTeamHelper.EXTRA_TIME, data.getTimetype()));
            }
        }) {
            @Override
            protected void bind(View item, InfoMineTeamCount data, int position) {
                // Role "-1" marks an all-members row, which is colored by time type instead of
                // role: role "-1" with timetype 3 gives getColors("3"), while role "2" gives
                // getColors("2").
                boolean all = TextUtils.equals("-1", data.getRole());
                item.findViewById(R.id.wannoo_mine_menu_space).setVisibility(View.GONE);
                item.findViewById(R.id.wannoo_mine_menu_icon).setBackgroundColor(
                        MineTeamHelper.getColors(all ? String.valueOf(data.getTimetype()) : data.getRole()));
                ((TextView) item.findViewById(R.id.wannoo_mine_menu_title)).setText(data.getLevel_name());
                ((TextView) item.findViewById(R.id.wannoo_mine_menu_remark)).setText(data.getTotal_count() + "人");
            }
        };
        RecyclerView recycler = (RecyclerView) findViewById(R.id.wannoo_mine_team_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(mAdapter);

        ToolsHttpMap map = new ToolsHttpMap();
        // timetype is sent only above 1, so the default 1 leaves the request unfiltered.
        if (time > 1) map.put("timetype", time);
        ToolsHttp.post(context, PortMine.TEAM_COUNT, map, new HttpCallback<List<InfoMineTeamCount>>() {
            @Override
            public void onSuccess(int code, String msg, List<InfoMineTeamCount> data) {
                // AdapterMineList.setData clears the rows when data is null and redraws the whole
                // list.
                mAdapter.setData(data);
            }
        });
    }
}
