/*
 * Shows a user-centre page: a two-column list filled from one server request, with the same reload
 * paths as the other user-centre fragment. These are pull-down, being shown again, and returning
 * activities; each compares the cached userPhoneId with ToolsUser's current id. Two additions are
 * a session-expiry handler, which logs out locally, clears the list and prompts for login, and a
 * level gate. The gate stores the response's lid in userLid, and each button tap compares it with
 * that button's mlid before following the button's link.
 */
package com.velnemex.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.mine.adapter.index2.AdapterMineIndex3;
import com.velnemex.mine.adapter.index2.EnumMineIndex2ItemMode;
import com.velnemex.mine.adapter.index2.OnMineIndex2ItemClickListener;
import com.velnemex.mine.info.InfoMineIndex2;
import com.velnemex.mine.info.InfoMineIndex2Btn;

public class Mine3Fragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_mine3;
    }

    private final String pageName = "个人中心";
    private Mine3Fragment thisFragment = this;

    private AdapterMineIndex3 mAdapter;

    private String userPhoneId;

    /**
     * Copied from the response's lid after each successful load, and set to 0 when the response is
     * null. It is compared with a button's mlid to decide whether the button's link opens.
     */
    private int userLid;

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
                "https://app.shop.example/api/specialView/uctcom",
                new HttpCallback<InfoMineIndex2>() {

                    @Override
                    public void onErrorNeedLogin(int ret, String msg) {
                        // 退出
                        Tools.Logout();
                        // Clearing the cache makes a later header tap open the login page rather
                        // than the profile.
                        userPhoneId = "";

                        // 提示
                        ToolsDialog.showHintDialog(context, msg,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        WannooLoginHelper.toLogin(thisFragment);
                                    }
                                });

                        // 删除数据
                        mAdapter.setData(null);
                    }

                    @Override
                    public void onSuccess(int ret,
                                          String msg,
                                          InfoMineIndex2 info) {

                        // Setting the id to empty when info is null makes the isEmpty test below
                        // true, so info.getTop() is never reached on a null info.
                        if (info == null) userPhoneId = "";

                        if (!TextUtils.isEmpty(userPhoneId) &&
                                TextUtils.equals("未登录", info.getTop().getNickname())) {
                            // 登录用户发生变化
                            userPhoneId = "";
                        }

                        // The null check keeps the level at 0 when the response carries no data.
                        userLid = info == null ? 0 : info.getLid();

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
                // The spinner is hidden right after the request is sent, not when the reply
                // arrives.
                mSwipe.setRefreshing(false);
            }
        });

        mAdapter = new AdapterMineIndex3(new OnMineIndex2ItemClickListener() {
            @Override
            public void onItemClick(View view,
                                    EnumMineIndex2ItemMode mode,
                                    InfoMineIndex2Btn info) {
                if (mode == EnumMineIndex2ItemMode.USER) {
                    toUserDetails();
                } else if (info != null) {
                    // A user level above the button's mlid blocks the link. For example, with
                    // userLid 3 and mlid 2, the button's errMsg appears in a dismissible dialog,
                    // while with userLid 2 or lower the link opens. Before any data loads, userLid
                    // is 0, so any button with an mlid of 0 or more opens.
                    if (userLid > info.getMlid()) {
                        ToolsDialog.showHintDialogCancelableTrue(context, info.getErrMsg(), null);
                    } else {
                        ToolsSkip.toActivityByUrl(Mine3Fragment.this, info.getLink_url());
                    }
                }
            }
        });

        final GridLayoutManager
                manager = new GridLayoutManager(context, 2);
        // 设置条目类型
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Grid items take one of the two columns; every other row spans both.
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
            // The request code 299 is not checked when the result returns, so any returning
            // activity is handled the same way.
            ToolsSkip.toActivityForResult(thisFragment,
                    WebIdentifyName.person.getName(),
                    299);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A changed user id reloads the data and resynchronizes the cache. With the same id, only
        // a success result code reloads, which refreshes edited profile data.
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
