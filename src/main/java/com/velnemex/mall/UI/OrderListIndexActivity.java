/*
 * Lists the user's orders under four status tabs and offers the per-order actions that fit each
 * status. The selected tab index is sent as the type parameter. reload resets paging and the list
 * before fetching page 1, and tab changes, completed actions and every returning activity all go
 * through it. initData tags each request with the tab it was sent for, so responses that arrive
 * after a tab switch are dropped. Static helpers for paying, binding a goods row and building a
 * goods adapter are shared with OrderConfirmActivity.
 */
package com.velnemex.mall.UI;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.user.pay.WannooPayEntrance;
import com.velnemex.base.user.pay.WannooPayExtra;
import com.velnemex.base.user.pay.WannooPayHelper;
import com.velnemex.mall.R;
import com.velnemex.mall.activity.OrderAppraiseActivity;
import com.velnemex.mall.info.InfoOrder;
import com.velnemex.mall.info.InfoOrderGoods;
import com.velnemex.mall.port.MallPort;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：按 Position 0 待付款、1 待发货、2 待收货、3 待评价 分页签，每单按状态给出操作
 */
public class OrderListIndexActivity extends BaseActivity {

    /**
     * Tab titles in position order; a position is also the type value sent to the server and the
     * Position extra other screens pass in.
     */
    private static final String[] TABS = {"待付款", "待发货", "待收货", "待评价"};

    /**
     * The current tab index, 0 to 3, read by initData and by late responses to detect a tab
     * switch.
     */
    private int type;
    private int page;
    private BaseQuickAdapter<InfoOrder, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_order_list);
        setTitleText("我的订单");
        // A missing extra opens the pending-payment tab.
        type = getIntent().getIntExtra("Position", 0);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.mall_list);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BaseQuickAdapter<InfoOrder, BaseViewHolder>(R.layout.mall_item_order, null) {
            @Override
            protected void convert(BaseViewHolder helper, InfoOrder item) {
                convertOrder(helper, item);
            }
        };
        recycler.setAdapter(mAdapter);

        TabLayout tab = (TabLayout) findViewById(R.id.mall_order_tab);
        for (int i = 0; i < TABS.length; i++) {
            // Marking the starting tab as selected while adding it happens before the listener is
            // attached, so it does not trigger a second reload.
            tab.addTab(tab.newTab().setText(TABS[i]), i == type);
        }
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = tab.getPosition();
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        reload();
    }

    private void reload() {
        // Reset to 0 so that the pre-increment in the next initData requests page 1.
        page = 0;
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        // 重新设置加载更多，清掉上一页签的"没有更多"
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        }, (RecyclerView) findViewById(R.id.mall_list));
        initData();
    }

    private void initData() {
        // Captured now so the callback can compare it with type once the response arrives.
        final int requestType = type;
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("type", type);
        map.put("page", ++page);
        ToolsHttp.post(context, MallPort.ORDER_INDEX, map, new HttpCallback<ArrayList<InfoOrder>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<InfoOrder> data) {
                // A response for a tab no longer shown is dropped; for example, a page-1 reply for
                // tab 0 is ignored after switching to tab 2.
                if (requestType != type) {
                    return;
                }
                mAdapter.addData(data);
                // A short page of under 10 ends loading, while a full page of 10 leaves load-more
                // on.
                if (data == null || data.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // The empty view follows the whole list, not just this page, so it shows only when
                // nothing has loaded at all.
                findViewById(R.id.mall_order_empty).setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                super.onError(code, msg, throwable);
                // Rolls the counter back so the retry requests the same page.
                page--;
                mAdapter.loadMoreFail();
            }
        }, page == 1);
    }

    private void convertOrder(BaseViewHolder helper, final InfoOrder item) {
        helper.setText(R.id.mall_order_sn, "订单号：" + item.getOrder_sn());
        helper.setText(R.id.mall_order_status, item.getStatus_text());
        helper.setText(R.id.mall_order_total, "合计：" + BaseApplication.CURRENCY + item.getTotal_amount());
        LinearLayout goods = helper.getView(R.id.mall_order_goods);
        goods.removeAllViews();
        // Goods rows are rebuilt from scratch on each bind because the item views are recycled.
        for (InfoOrderGoods info : item.getGoods()) {
            View row = LayoutInflater.from(context).inflate(R.layout.mall_item_order_goods, goods, false);
            bindGoods(row, info);
            goods.addView(row);
        }
        TextView btn1 = helper.getView(R.id.mall_order_btn1);
        TextView btn2 = helper.getView(R.id.mall_order_btn2);
        // Both buttons start hidden and each status branch shows only what it needs, so statuses
        // other than 0, 2 and 3 show none.
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        // Status 0 gives cancel or pay, 2 gives confirm receipt, and 3 gives delete or review;
        // statuses are compared as strings.
        if ("0".equals(item.getStatus())) {
            action(btn1, "取消订单", item, MallPort.ORDER_CANCEL);
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("立即付款");
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first goods item's name serves as the order name, so this requires the
                    // order to have at least one goods entry.
                    toPay(OrderListIndexActivity.this, item.getOrder_sn(), item.getTotal_amount(), item.getGoods().get(0).getGoods_name(), item.getPayway());
                }
            });
        } else if ("2".equals(item.getStatus())) {
            action(btn2, "确认收货", item, MallPort.ORDER_RECEIVE);
        } else if ("3".equals(item.getStatus())) {
            action(btn1, "删除订单", item, MallPort.ORDER_DELETE);
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("评价");
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderAppraiseActivity.class);
                    intent.putExtra("orderId", item.getOrder_id());
                    intent.putParcelableArrayListExtra("wannooData", item.getGoods());
                    // Request code 1 is not checked, since onActivityResult reloads for any
                    // returning screen.
                    startActivityForResult(intent, 1);
                }
            });
        }
    }

    /** 确认后对订单执行操作（取消、删除、确认收货），成功后刷新 */
    private void action(TextView button, final String text, final InfoOrder item, final String url) {
        // Shows the button and binds it to a confirm dialog whose text reuses the label, e.g.
        // "确定取消订单吗？" for cancel.
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsDialog.showSureDialog(context, "确定" + text + "吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToolsHttpMap map = new ToolsHttpMap();
                        map.put("order_id", item.getOrder_id());
                        ToolsHttp.post(context, url, map, new HttpCallback<Object>() {
                            @Override
                            public void onSuccess(int code, String msg, Object data) {
                                ToolsToast.showToast(msg);
                                // Reloads from page 1 so that the changed order moves out of, or
                                // updates in, the current tab.
                                reload();
                            }
                        });
                    }
                });
            }
        });
    }

    /** 支付页、评价页返回后刷新 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores request and result codes, so any returning activity, including the pay and
        // appraise screens, refreshes the current tab.
        reload();
    }

    /** 商城订单去支付页 */
    static void toPay(Activity activity, String orderSn, String amount, String name, String payway) {
        // Fills the pay extras and tags them as a mall payment; payway is passed next to the
        // extra, not inside it.
        WannooPayExtra extra = new WannooPayExtra();
        extra.setOrder_sn(orderSn);
        extra.setPay_amount(amount);
        extra.setOrder_name(name);
        extra.setPayEntrance(WannooPayEntrance.MALL);
        WannooPayHelper.toPayActivity(activity, extra, payway);
    }

    /**
     * Binds one goods row by view id, so it works for rows inflated here and for adapter item
     * views alike; for example, price 9.90 and quantity 2 show CURRENCY + "9.90  x2".
     */
    static void bindGoods(View row, InfoOrderGoods info) {
        ToolsImage.loader(row.getContext(), info.getGoods_image(), (ImageView) row.findViewById(R.id.mall_goods_image));
        ((TextView) row.findViewById(R.id.mall_goods_name)).setText(info.getGoods_name());
        ((TextView) row.findViewById(R.id.mall_goods_spec)).setText(info.getSpec_str());
        ((TextView) row.findViewById(R.id.mall_goods_price)).setText(BaseApplication.CURRENCY + info.getPrice() + "  x" + info.getQuantity());
    }

    /** 商品列表（确认订单页用） */
    static BaseQuickAdapter<InfoOrderGoods, BaseViewHolder> goodsAdapter(List<InfoOrderGoods> goods) {
        // Wraps the list for a RecyclerView and reuses bindGoods, so rows on the confirm page look
        // like rows in the order list.
        return new BaseQuickAdapter<InfoOrderGoods, BaseViewHolder>(R.layout.mall_item_order_goods, goods) {
            @Override
            protected void convert(BaseViewHolder helper, InfoOrderGoods item) {
                bindGoods(helper.itemView, item);
            }
        };
    }
}
