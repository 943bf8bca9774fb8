/*
 * Shows the members of one grade, or the whole team, as a paged list, optionally limited to a time
 * range. onCreate reads a grade summary and a time type from the intent; a role of "-1" selects
 * whole-team mode, and a time type above 1 turns on time filtering. initView uses these two modes
 * to pick the title, the header colour and whether the header opens the count screen. It then
 * wires refresh, the adapter and scroll paging around the shared page field. getData sends the
 * same modes as request parameters and passes each result through MineTeamHelper.
 */
package com.velnemex.mine.activity.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.request.base.Request;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoBase;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineTeam;
import com.velnemex.mine.info.InfoMineTeamCount;
import com.velnemex.mine.info.InfoMineTeamList;

/**
 * 查看团队等级列表
 */
public class MineTeamListActivity extends BaseActivity {

    /**
     * Grade summary shown in the header; its role also selects the mode and becomes the request's
     * role filter.
     */
    private InfoMineTeamCount extraGrade;
    /**
     * Time type, defaulting to 1 when absent; only values above 1 count as a time filter.
     */
    private int extraTime;
    private int page = 1;
    private AdapterMineTeam mAdapter;//RecyclerView的Adapter

    @Override
    protected void onResume() {
        super.onResume();
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        extraGrade = intent.getParcelableExtra(MineTeamHelper.EXTRA_GRADE);
        extraTime = intent.getIntExtra(MineTeamHelper.EXTRA_TIME, 1);

        // Unlike the junior screen, the layout is set only after this check, so a missing extra
        // finishes without inflating anything.
        if (null == extraGrade) {//判断是否有数据传入
            showDataErrorMustFinish();
            return;
        }

        setContentView(R.layout.wannoo_activity_mine_team_list);

        initView();
        getData();
    }

    private boolean isModeGrade() {
        // A null role also counts as grade mode, because it is not equal to "-1".
        return !TextUtils.equals("-1", extraGrade.getRole());
    }

    private boolean isModeTime() {
        // The default 1 means no time filter, so no timetype is sent.
        return extraTime > 1;
    }

    private void initView() {
        setTitleText("会员人数");//设置标题

        TextView nameView = (TextView) findViewById(R.id.wannoo_mine_team_list_name);
        TextView numberView = (TextView) findViewById(R.id.wannoo_mine_team_list_number);
        // Key passed to getColors: the role in grade mode, or the time type as text (for example
        // "3") in whole-team mode.
        String grade;//文字/颜色 会员等级
        if (isModeGrade()) {//根据会员等级显示等级对应的会员人数
            grade = extraGrade.getRole();//会员等级
            if (isModeTime()) {//如果设置了查看时间显示时间
                // In grade mode with a time filter, the title "会员人数" is replaced by the time-range
                // name.
                setTitleText(MineTeamHelper.getTitleName(extraTime));
            }
        } else {//根据时间显示总会员人数
            grade = String.valueOf(extraTime);//时间类型
            if (isModeTime()) {
                // Only whole-team mode with a time filter makes the header tappable and shows its
                // arrow; it opens the count screen for the same time type.
                findViewById(R.id.wannoo_mine_team_list_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MineTeamHelper.toCountActivity(context, extraTime);
                    }
                });
                findViewById(R.id.wannoo_mine_team_list_arrow).setVisibility(View.VISIBLE);
            }
        }

        //设置会员等级对应的颜色
        findViewById(R.id.wannoo_mine_team_list_image).setBackgroundColor(MineTeamHelper.getColors(grade));
        nameView.setText(extraGrade.getLevel_name());//设置会员等级名字，根据会员等级显示等级对应的会员人数
        numberView.setText(extraGrade.getTotal_count() + "人");//会员人数

        final SwipeRefreshLayout mSwipe = initSwipe(R.id.wannoo_mine_team_list_swipe);//设置下拉刷新
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page also resets the scroll threshold below to the first ten rows.
                page = 1;//初始页码
                getData();
                mSwipe.setRefreshing(false);
            }
        });

        mAdapter = new AdapterMineTeam(new OnItemListener<InfoMineTeamList>() {
            @Override
            public void click(View v, int position, InfoMineTeamList data) {
                if (-1 == position) {//重新加载点击
                    getData();
                } else {//选择会员点击
                    MineTeamHelper.toTeamDetailsActivity(context, data);
                }
            }
        });//布局适配器

        final RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.wannoo_mine_team_list_recycler);//会员列表
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {//设置recycler滚动监听
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();//最后一个可见子项的位置
                // Same paging rule as the junior list: at page 2 the next load fires when position
                // 20 becomes visible.
                if (page * 10 <= lastVisibleItemPosition) {//滚动到当前页面的最后一条
                    ++page;//页码加1
                    getData();//加载下一页数据
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);//绑定布局适配器
    }

    private void getData() {
        ToolsHttpMap map = new ToolsHttpMap();
        // Example: role "-1" with time type 1 sends only type 0 and page; role "2" with time type
        // 3 also sends timetype 3 and role "2".
        map.put("type", 0);//类型
        if (isModeTime()) map.put("timetype", extraTime);//时间类型
        if (isModeGrade()) map.put("role", extraGrade.getRole());//会员等级
        map.put("page", page);//页码
        // A reply for an older page after a refresh fails the check in onSuccess and is discarded.
        final int requestPage = page;//请求的页码，刷新后迟到的旧页不再写入列表
        ToolsHttp.post(context, "https://app.teamshop.example/api/user/team", map, new HttpCallback<InfoMineTeam>() {
            @Override
            public void onStart(Request<InfoBase<InfoMineTeam>, ? extends Request> request) {
                super.onStart(request);
                //开始获取数据，如果不是第一页，将加载更多设置为 正在加载
                if (1 != page) {
                    MineTeamHelper.setMoreMode(mAdapter, EnumListMore.LOADING);
                }
            }

            @Override
            public void onError(int code, String msg, Throwable error) {
                super.onError(code, msg, error);
                // Puts the load-more footer into its error state; tapping it comes back as
                // position -1 and retries the same page.
                MineTeamHelper.setMoreMode(mAdapter, EnumListMore.ERROR);
            }

            @Override
            public void onSuccess(int code, String msg, InfoMineTeam data) {
                if (requestPage == page) MineTeamHelper.setData(mAdapter, data, page);
            }
        }, 1 == page);
    }
}
