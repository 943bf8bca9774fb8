/*
 * Shows the user-centre page: a two-column list filled from one server request. The list reloads
 * on pull-down, when the fragment is shown again, and when an activity returns. userPhoneId caches
 * the logged-in id seen at the last load, and each reload path compares it with ToolsUser's
 * current id, so a login or logout elsewhere triggers a new request. A tap on the header opens the
 * profile page, or the login page when no id is cached; a tap on any other item follows that
 * button's link.
 */
package com.velnemex.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.mine.adapter.index2.AdapterMineIndex2;
import com.velnemex.mine.adapter.index2.EnumMineIndex2ItemMode;
import com.velnemex.mine.adapter.index2.OnMineIndex2ItemClickListener;
import com.velnemex.mine.info.InfoMineIndex2;
import com.velnemex.mine.info.InfoMineIndex2Btn;

public class Mine2Fragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_mine2;
    }

    private final String pageName = "个人中心";
    private Mine2Fragment thisFragment = this;

    private AdapterMineIndex2 mAdapter;

    /**
     * An empty value means this page treats the user as logged out. It is set from ToolsUser and
     * cleared when the response is null or names the user as not logged in.
     */
    private String userPhoneId;

    @Override
    public void onResume() {
        super.onResume();
        ToolsUmeng.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        ToolsUmeng.onPageEnd(pageName);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a fragment that is becoming visible can need fresh data, so hiding returns early.
        if (hidden) {
            return;
        }

        if (!TextUtils.equals(userPhoneId, ToolsUser.getUserPhoneId())) {
            // 登录用户发生变化，重新加载数据
            userPhoneId = ToolsUser.getUserPhoneId();
            initData();
        }
    }

    @Override
    protected void init() {
        userPhoneId = ToolsUser.getUserPhoneId();

        initView();
        initData();
    }

    private void initData() {

        ToolsHttp.post(context,
                "https://app.shop.example/api/specialView/ucenter_youyouquan",
                new HttpCallback<InfoMineIndex2>() {
                    @Override
                    public void onSuccess(int ret,
                                          String msg,
                                          InfoMineIndex2 info) {

                        // Clearing the id when info is null also makes the isEmpty test below
                        // true, so the && stops before info.getTop() can be called on a null info.
                        if (info == null) userPhoneId = "";

                        // The server says "未登录" (not logged in) while a local id is still set, so
                        // the id is cleared and a header tap opens the login page.
                        if (!TextUtils.isEmpty(userPhoneId) &&
                                TextUtils.equals("未登录", info.getTop().getNickname())) {
                            // 登录用户发生变化
                            userPhoneId = "";
                        }

                        mAdapter.setData(info);
                    }
                });

    }

    private void initView() {
        final SwipeRefreshLayout
                mSwipe = initSwipe(inflate, R.id.wannoo_mine_swipe);

        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The spinner is hidden as soon as the request is sent, without waiting for the
                // reply.
                mSwipe.setRefreshing(false);
            }
        });

        mAdapter = new AdapterMineIndex2(new OnMineIndex2ItemClickListener() {
            @Override
            public void onItemClick(View view,
                                    EnumMineIndex2ItemMode mode,
                                    InfoMineIndex2Btn info) {
                if (mode == EnumMineIndex2ItemMode.USER) {
                    toUserDetails();
                } else {
                    if (info != null) ToolsSkip.toActivityByUrl(Mine2Fragment.this, info.getLink_url());
                }
            }
        });

        final GridLayoutManager
                manager = new GridLayoutManager(context, 2);
        // 设置条目类型
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items the adapter marks as grid take one of the two columns; every other row
                // takes both. For example, two grid buttons share a row, while a non-grid row
                // spans the full width.
                return mAdapter.isGrid(position) ? 1 : manager.getSpanCount();
            }
        });

        RecyclerView
                mRecycler = (RecyclerView) inflate.findViewById(R.id.wannoo_mine_recycler);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(mAdapter);
    }

    // 开始查看个人信息界面
    private void toUserDetails() {
        if (TextUtils.isEmpty(userPhoneId)) {
            // 未登录
            WannooLoginHelper.toLogin(thisFragment);
        } else {
            // 299 is the request code for the profile page. onActivityResult below does not check
            // it, so every returning activity gets the same handling.
            ToolsSkip.toActivityForResult(thisFragment,
                    WebIdentifyName.person.getName(),
                    299);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A changed id (a login or logout) resynchronizes the cache and reloads. Otherwise, a
        // success result code still reloads so that edited profile data appears.
        if (!TextUtils.equals(userPhoneId, ToolsUser.getUserPhoneId())) {
            // 登录用户发生变化，重新加载数据
            userPhoneId = ToolsUser.getUserPhoneId();
            initData();
        } else if (SkipResult.isSuccess(resultCode)) {
            // 返回成功更新用户信息
            initData();
        }
    }
}
