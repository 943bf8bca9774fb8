/*
 * Message list with pull-to-refresh and paging. page holds the page number to fetch, and initData
 * posts it and appends the returned items to mList through the adapter. Page 1 clears the list, a
 * load-more request increments page and calls initData again, and a failed load-more steps page
 * back. After each successful load the unread count is fetched and stored in BaseApplication.
 */
package com.velnemex.base.user.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.R;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoMessage;
import com.velnemex.base.port.Port;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.base.tools.ToolsTime;

import java.util.ArrayList;

/**
 * 消息中心：消息列表（每页 10 条），看过后刷新未读数
 */
public class WannooMessageActivity extends BaseActivity {

    private final ArrayList<InfoMessage> mList = new ArrayList<>();
    private BaseQuickAdapter<InfoMessage, BaseViewHolder> mAdapter;
    private SwipeRefreshLayout mSwipe;
    private RecyclerView mRecycler;
    /**
     * 1-based number of the page being requested, not a count of pages loaded.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_message);
        setTitleText("消息中心");
        mSwipe = initSwipe(R.id.wannoo_message_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, and the list is cleared when that page's response
                // arrives.
                page = 1;
                initData();
            }
        });
        mRecycler = (RecyclerView) findViewById(R.id.wannoo_message_recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BaseQuickAdapter<InfoMessage, BaseViewHolder>(R.layout.wannoo_item_message, mList) {
            @Override
            protected void convert(BaseViewHolder helper, InfoMessage item) {
                // The unread dot is shown for every message whose is_read is not the integer 1.
                helper.setText(R.id.wannoo_message_title, item.getTitle())
                        .setText(R.id.wannoo_message_content, item.getContent())
                        .setText(R.id.wannoo_message_time, ToolsTime.getTimeByPhp(item.getAdd_time()))
                        .setVisible(R.id.wannoo_message_dot, !ToolsText.isEqualsInt(item.getIs_read(), 1));
            }
        };
        mRecycler.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("page", page);
        ToolsHttp.post(context, Port.USER.MESSAGE_LIST, map, new HttpCallback<ArrayList<InfoMessage>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<InfoMessage> data) {
                mSwipe.setRefreshing(false);
                // Clearing waits for the first page's response, so old items stay visible while a
                // refresh is in progress.
                if (1 == page) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    // 第一页到了才加载下一页（刷新后重新开始）
                    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            page++;
                            initData();
                        }
                    }, mRecycler);
                }
                mAdapter.addData(data);
                // Fewer than 10 items counts as the last page. For example, 7 items ends loading
                // more, while 10 items allows another page.
                if (data.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // The unread count is refreshed after every successful page, not only after the
                // first.
                getUnread();
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                super.onError(code, msg, throwable);
                mSwipe.setRefreshing(false);
                // Only a failed load-more rolls page back, so a retry asks for the same page
                // again; a failed first page leaves page at 1.
                if (page > 1) {
                    page--;
                    mAdapter.loadMoreFail();
                }
            }
        }, 1 == page);
    }

    /** 未读消息数 */
    private void getUnread() {
        ToolsHttp.post(context, Port.USER.MESSAGE_UNREAD, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The text reply is converted with ToolsText.getInt and stored app-wide.
                BaseApplication.setUnread(ToolsText.getInt(data));
            }
        }, false);
    }
}
