/*
 * Shows the personal-center page: a swipe-refreshable list filled by a user_index request, whose
 * user header comes from a refresh_user request chained after it. init records the current
 * userPhoneId, builds the list, then loads. The page reloads when it becomes visible with a
 * different stored user, on pull-to-refresh, and after returning from login or a child page.
 * userPhoneId is the shared state that decides whether the header request runs and whether a
 * header tap goes to login or to the profile page.
 */
package com.velnemex.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.info.InfoUserAuth;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.mine.adapter.index.AdapterMineIndex;
import com.velnemex.mine.info.InfoMineApprove;
import com.velnemex.mine.info.InfoMineIndexNew;
import com.velnemex.mine.info.InfoMineIndexUser;

public class MineFragment extends BaseFragment {

    /**
     * Page name passed to both the analytics start call in onResume and the end call in onPause;
     * the same value is used in both.
     */
    private final String pageName = "个人中心";
    private MineFragment thisFragment = this;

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

    /**
     * Id of the user this fragment last loaded for. It is compared with the stored id to detect a
     * login or logout that happened while the page was hidden, and it is emptied on a need-login
     * error.
     */
    private String userPhoneId;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) return;

        // Reloads only when the stored id differs: an id that was empty at load and is set now
        // triggers initData, while an unchanged id skips the request.
        if (!TextUtils.equals(userPhoneId, ToolsUser.getUserPhoneId())) {
            userPhoneId = ToolsUser.getUserPhoneId();
            initData();
        }
    }

    private AdapterMineIndex mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_mine;
    }

    @Override
    protected void init() {
        userPhoneId = ToolsUser.getUserPhoneId();
        initView();
        initData();
    }

    private void initData() {
        ToolsHttp.post(context, "http://app.mall.example/api/template/user_index", new HttpCallback<InfoMineIndexNew>() {
            @Override
            public void onSuccess(int code, String message, InfoMineIndexNew data) {
                // Item data is set before the header request starts, so the list still shows if
                // the header request is skipped.
                mAdapter.setItemData(data);
                getApproveInfo();
            }
        }, false);
    }

    private void getApproveInfo() {
        // Re-reads the id because it may have changed since init. An empty id means no logged-in
        // user, so the header is cleared and no request is sent.
        userPhoneId = ToolsUser.getUserPhoneId();
        if (TextUtils.isEmpty(userPhoneId)) {
            mAdapter.setDataUser(null);
            return;
        }

        ToolsHttp.post(context, "http://app.mall.example/api/user/refresh_user", new HttpCallback<InfoMineApprove>() {
            @Override
            public void onSuccess(int code, String message, InfoMineApprove data) {
                InfoMineIndexUser user = new InfoMineIndexUser();
                // Auth status comes from the response, while image, nickname and level come from
                // the locally saved login info.
                boolean isState = data.isAuth_status();
                user.setState(isState);
                InfoLogin login = ToolsUser.getLoginInfo();
                user.setImage(login.getPhone_headimgurl());
                user.setName(login.getPhone_nickname());
                user.setGrade(login.getPhone_level());

                InfoUserAuth auth = ToolsUser.getUserAuth();
                // Saved auth is rewritten only when the overall status flips. If it is unchanged,
                // differences in cert, face or image status alone are not saved.
                if (isState != auth.isAuthStatus()) {
                    auth.setAuthStatus(isState);
                    auth.setAuthStatusCert(data.isCert_status());
                    auth.setAuthStatusFace(data.isFace_status());
                    auth.setAuthStatusImage(data.isImg_status());
                    ToolsUser.saveUserAuth(auth);
                }
                mAdapter.setDataUser(user);
            }

            @Override
            public void onErrorNeedLogin(int code, String message) {
                // Logs out and empties userPhoneId, so the next header tap goes to login and a
                // later onHiddenChanged sees a change once a user logs in.
                Tools.Logout();
                userPhoneId = "";
                mAdapter.setDataUser(null);
            }
        });
    }

    private void initView() {
        final SwipeRefreshLayout mSwipe = initSwipe(inflate, R.id.wannoo_mine_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The spinner is stopped right after the request is started, not when it finishes.
                mSwipe.setRefreshing(false);
            }
        });

        RecyclerView recycler = (RecyclerView) inflate.findViewById(R.id.wannoo_mine_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new AdapterMineIndex(new OnItemListener<String>() {
            @Override
            public void click(View view, int position, String s) {
                // Position -1 marks a tap on the user header; any other position carries a target
                // url in s.
                if (-1 == position) {
                    toUserDetails();
                } else {
                    ToolsSkip.toActivityByUrl(thisFragment, s);
                }
            }
        });
        recycler.setAdapter(mAdapter);
    }

    private void toUserDetails() {
        if (TextUtils.isEmpty(userPhoneId)) {
            WannooLoginHelper.toLogin(thisFragment);
        } else {
            // Request code 299 brings the profile page's result back through onActivityResult.
            ToolsSkip.toActivityForResult(thisFragment, WebIdentifyName.person.getName(), 299);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login success or a success result from a child page reloads everything. Any other
        // result, including a cancel, refreshes only the header.
        if (WannooLoginHelper.isLoginSuccess(requestCode, resultCode)) {
            initData();
        } else if (SkipResult.isSuccess(resultCode)) {
            initData();
        } else {
            getApproveInfo();
        }
    }
}
