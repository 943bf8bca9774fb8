/*
 * Shows one member's subordinate team as a paged list fetched from the server. onCreate reads the
 * member passed in the intent, then builds the header, the pull-to-refresh, the adapter and the
 * scroll listener in initView, and only then requests the first page. The shared page field ties
 * the flow together: pull-to-refresh resets it to 1, scrolling increments it, and getData sends it
 * and passes each result through MineTeamHelper into mAdapter. initView must run before getData
 * because every callback writes into mAdapter.
 */
package com.velnemex.mine.activity.team;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velnemex.mine.info.InfoMineTeamList;

/**
 * 查看团队下级列表
 */
public class MineTeamJuniorActivity extends BaseActivity {

    /**
     * Supplies the user id, time type, user name and member count for the whole screen; when it is
     * missing, onCreate finishes before any view or request is made.
     */
    private ExtraMineTeamJunior junior;
    /**
     * Next page to request, starting at 1; refresh sets it back to 1 and the scroll listener
     * raises it by one per load.
     */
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

        setContentView(R.layout.wannoo_activity_mine_team_list);

        junior = getIntent().getParcelableExtra("wannooData");

        // The early return skips initView and getData, so neither runs without a member.
        if (null == junior) {//判断是否有数据传入
            showDataErrorMustFinish();
            return;
        }

        initView();
        getData();
    }

    private void getData() {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("uid", junior.getUserId());//会员编号
        map.put("timetype", junior.getTime());//时间类型
        map.put("page", page);//页码
        // For example, if page 3 is loading when the user pulls to refresh, page becomes 1 and the
        // late page-3 reply is dropped because 3 != 1.
        final int requestPage = page;//请求的页码，刷新后迟到的旧页不再写入列表
        // The last argument is true only for the first page.
        ToolsHttp.post(context, "https://app.teamshop.example/api/user/subteam", map, new HttpCallback<InfoMineTeam>() {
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
                // Any failure puts the load-more footer into its error state; tapping it reaches
                // the item listener as position -1, which retries with the same page.
                MineTeamHelper.setMoreMode(mAdapter, EnumListMore.ERROR);
            }

            @Override
            public void onSuccess(int code, String msg, InfoMineTeam data) {
                // Only the reply for the page that is still current reaches the adapter, together
                // with that page number.
                if (requestPage == page) MineTeamHelper.setData(mAdapter, data, page);
            }
        }, 1 == page);
    }

    private void initView() {
        setTitleText(junior.getUserName());//设置标题

        ((TextView) findViewById(R.id.wannoo_mine_team_list_name))
                .setText(MineTeamHelper.getTitleName(junior.getTime()));
        ((TextView) findViewById(R.id.wannoo_mine_team_list_number))
                .setText(junior.getNumber() + "人");

        final SwipeRefreshLayout mSwipe = initSwipe(R.id.wannoo_mine_team_list_swipe);//设置下拉刷新
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;//初始页码
                getData();
                // The refresh spinner is cleared at once instead of waiting for the reply.
                mSwipe.setRefreshing(false);
            }
        });

        mAdapter = new AdapterMineTeam(new OnItemListener<InfoMineTeamList>() {
            @Override
            public void click(View v, int position, InfoMineTeamList data) {
                // Position -1 comes from the adapter's reload footer, not from a member row.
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
                // The factor 10 assumes ten rows per page: on page 1, once position 10 is visible,
                // page becomes 2 and page 2 is requested; the bar then rises to 20, so further
                // scroll events do nothing until more rows arrive.
                if (page * 10 <= lastVisibleItemPosition) {//滚动到当前页面的最后一条
                    ++page;//页码加1
                    getData();//加载下一页数据
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);//绑定布局适配器
    }
}
