/*
 * Lists the user's settlement bank card and bound payment channels. It lets the user change the
 * settlement card for one channel or for all of them, and view a channel's rebind history.
 * initData is the single loader: it stops at a login prompt or an approval dialog before
 * requesting the channel list. Pull-to-refresh, a successful rebind and results from login,
 * approval or the deposit page all reload through it. The isViewPager flag, set before init,
 * decides whether init builds the views and loads at all.
 */
package com.velnemex.mine.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.dialog.approve.ApproveHelper;
import com.velnemex.base.tools.dialog.approve.DialogApprove;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.mine.R;
import com.velnemex.mine.adapter.AdapterMineAccount;
import com.velnemex.mine.info.InfoMineAccount;
import com.velnemex.mine.info.InfoMineAccountBank;
import com.velnemex.mine.info.InfoMineAccountHistory;
import com.velnemex.mine.info.InfoMineAccountList;

import java.util.List;

public class MineAccountFragment extends BaseFragment {

    /**
     * Page name sent to the analytics start and end calls in onResume and onPause.
     */
    private final String pageName = "提现账户";
    private Fragment thisFragment = this;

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
     * When true before init runs, init returns without building views or loading data.
     */
    private boolean isViewPager;

    public void setViewPager(boolean viewPager) {
        isViewPager = viewPager;
    }

    public boolean isViewPager() {
        return isViewPager;
    }

    private TextView bankName, bankNumber;
    private AdapterMineAccount mAdapter;
    private View btn;

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_mine_account;
    }

    @Override
    protected void init() {
        if (isViewPager) return;
        initView();
        initData();
    }

    public void initData() {
        // A true return means the user is not logged in and a login prompt was shown; the list is
        // not requested.
        if (WannooLoginHelper.showMustLoginDialog(thisFragment, true)) {
            return;
        }
        DialogApprove.Builder builder = new DialogApprove.Builder(thisFragment);
        // Button 0 of the approval dialog closes the page through finish.
        builder.setBtn0ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // show returns true when the approval dialog was shown, which stops the load the same way
        // the login check does.
        if (builder.show()) return;
        ToolsHttp.post(context, "http://app.mall.example/api/channel/bind_channel_list", new HttpCallback<InfoMineAccount>() {
            @Override
            public void onSuccess(int code, String message, InfoMineAccount data) {
                InfoMineAccountBank bank = data.getBank();
                // The bank block is updated only when a bank is returned; otherwise the previous
                // text stays.
                if (null != bank) {
                    bankName.setText(bank.getBank_name());
                    bankNumber.setText(bank.getAcc_no());
                }

                List<InfoMineAccountList> list = data.getList();
                mAdapter.setData(list);

                // The change-all button is shown only when there is at least one channel.
                btn.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void initView() {
        findViewById(R.id.wannoo_mine_account_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1991 returns the deposit page's result to onActivityResult, which
                // reloads when the result counts as success.
                startActivityForResult(new Intent(context, MineDepositActivity.class), 1991);
            }
        });
        bankName = (TextView) findViewById(R.id.wannoo_mine_account_bank_name);
        bankNumber = (TextView) findViewById(R.id.wannoo_mine_account_bank_number);

        final SwipeRefreshLayout mSwipe = initSwipe(R.id.wannoo_mine_account_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                mSwipe.setRefreshing(false);
            }
        });

        RecyclerView recycler = (RecyclerView) findViewById(R.id.wannoo_mine_account_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new AdapterMineAccount(new OnItemListener<InfoMineAccountList>() {
            @Override
            public void click(View view, final int position, final InfoMineAccountList data) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setItems(new String[]{"变更结算卡", "结算换绑历史"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Option index 1 is the history entry. Index 0 asks for confirmation and
                        // then rebinds this channel.
                        if (1 == which) {
                            getHistory(data.getId());
                            return;
                        }

                        ToolsDialog.showSureDialogCancelableTrue(context, "是否变更当前渠道结算卡？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rebind(position, data.getId());
                            }
                        });
                    }
                });
                builder.show();
            }
        });
        recycler.setAdapter(mAdapter);

        btn = findViewById(R.id.wannoo_mine_account_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsDialog.showSureDialogCancelableTrue(context, "是否一键变更结算卡？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the channel id "all" in place of a single channel id, matching the
                        // one-tap prompt; position is -1 because no list row is involved.
                        rebind(-1, "all");
                    }
                });
            }
        });
    }

    private void getHistory(String channelId) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("channel_id", channelId);
        ToolsHttp.post(context, "http://app.mall.example/api/channel/bind_log", map, new HttpCallback<List<InfoMineAccountHistory>>() {
            @Override
            public void onSuccess(int code, String message, List<InfoMineAccountHistory> data) {
                // A null or empty list shows a toast instead of the history dialog.
                if (null == data || data.isEmpty()) {
                    ToolsToast.showToast("没有换绑记录");
                    return;
                }

                // The dialog is built from the list here; no reference to it is kept.
                new DialogMineAccountHistory(context, data);
            }
        });
    }

    private void rebind(final int position, String channelId) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("channel_id", channelId);
        ToolsHttp.post(context, "http://app.mall.example/api/channelpay/rebind", map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                // Reloads the channel list so the changed card shows, then displays a success
                // hint.
                initData();

                ToolsDialog.showHintDialog(context, "变更操作成功");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login success reloads and reports 5231 through setResult. Approval success reloads and
        // reports SkipResult.SUCCESS. Any other success result, such as one from the deposit page,
        // only reloads.
        if (WannooLoginHelper.isLoginSuccess(requestCode, resultCode)) {
            initData();
            setResult(5231);
        } else if (ApproveHelper.isApproveSuccess(requestCode, resultCode)) {
            initData();
            setResult(SkipResult.SUCCESS);
        } else if (SkipResult.isSuccess(resultCode)) {
            initData();
        }
    }
}
