/*
 * Loads the cart from the cart/index endpoint into a list and lets the user select items one at a
 * time or all at once. It keeps a running total of price times quantity for the selection and
 * passes the selected cart ids to the order confirmation screen. Selections are kept in cart_ids,
 * keyed by list position. A single tap reads the item's select flag to choose between adding and
 * removing, then calls the adapter's selPosition; select all sets every flag and calls selAll.
 * Further cart pages are appended by loadMoreData, which advances pager.
 */
package com.velnemex.mall.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravio.tools.ToolsNum;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.info.InfoCart;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.Buy9580CartAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShoppingCartActivity extends BaseActivity {

    private RecyclerView       recyclerCartIndex;
    private Buy9580CartAdapter buy9580CartAdapter;
    /**
     * Select-all state, flipped by each tap on the select-all row; starts false.
     */
    private boolean            isChecked = false;

    /**
     * Sum of price times quantity over the selected items, shown after the currency prefix.
     */
    private double allPrice = 0;
    /**
     * Reused buffer for the comma-joined ids; emptied after each checkout start.
     */
    private StringBuffer cartID = new StringBuffer();
    /**
     * Selected cart ids by adapter position, so a second tap on the same row removes the id the
     * first tap added.
     */
    private HashMap<Integer, String> cart_ids = new HashMap<>();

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
        setContentView(R.layout.activity_shopping_cart);
        CreateView();
    }

    private void CreateView() {

        recyclerCartIndex = (RecyclerView) findViewById(R.id.buy9580_goods_array);

        initCartIndex();
    }


    private void initCartIndex() {
        // The first page is requested with no page parameter; loadMoreData then starts from page
        // 2.
        ToolsHttp.post(this, "https://app.mall.example/api/cart/index", new ToolsHttpMap(),
                new HttpCallback<ArrayList<InfoCart>>() {
                    @Override
                    public void onSuccess(int code, String msg, ArrayList<InfoCart> data) {
                        initCart(data);
                    }
                });
    }

    /**
     * Builds the adapter and all click handlers from the first page; select all sums over data,
     * the list given to the adapter.
     */
    private void initCart(final ArrayList<InfoCart> data) {
        recyclerCartIndex.setLayoutManager(new LinearLayoutManager(this));
        final TextView buy9580AllPrice = (TextView) findViewById(R.id.buy9580_all_price);
        buy9580CartAdapter = new Buy9580CartAdapter(R.layout.item_shopping_cart_item, data);
        buy9580CartAdapter.openLoadAnimation(2);
        buy9580CartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoCart infoCart = buy9580CartAdapter.getData().get(position);
                String cart_id = infoCart.getCart_id();
                Double singlePrice;
                // At least one integer digit and exactly two decimals, e.g. 25 becomes 25.00.
                DecimalFormat format = new DecimalFormat("######0.00");
                boolean select = infoCart.isSelect();
                // E.g. price 12.5 and quantity 2 add or subtract 25.0; the flag read before the
                // tap decides which, so selPosition runs last.
                singlePrice = infoCart.getPrice() * infoCart.getQuantity();
                if (select) {
                    allPrice = allPrice - singlePrice;
                    buy9580AllPrice.setText(BaseApplication.CURRENCY + ToolsNum.toWan(format.format(allPrice)));
                    cart_ids.remove(position);
                } else {
                    allPrice = allPrice + singlePrice;
                    buy9580AllPrice.setText(BaseApplication.CURRENCY + ToolsNum.toWan(format.format(allPrice)));
                    cart_ids.put(position, cart_id);
                }
                buy9580CartAdapter.selPosition(position);
            }
        });
        buy9580CartAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData(buy9580CartAdapter);
            }
        }, recyclerCartIndex);
        recyclerCartIndex.setAdapter(buy9580CartAdapter);

        final RadioButton buy9580RadioSelAll = (RadioButton) findViewById(R.id.buy9580_radio_sel_all);
        final TextView buy9580TextSelAll = (TextView) findViewById(R.id.buy9580_text_sel_all);

        findViewById(R.id.buy9580_layout_sel_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Totals every item and records every position before the toggle, then clears the
                // ids when this tap unselects.
                allPrice = 0;
                for (int i = 0; i < data.size(); i++) {
                    InfoCart infoCart = data.get(i);
                    cart_ids.put(i, infoCart.getCart_id());
                    allPrice = allPrice + infoCart.getPrice() * infoCart.getQuantity();
                }
                isChecked = !isChecked;
                if (!isChecked) {
                    cart_ids.clear();
                }
                for (InfoCart infoCart : buy9580CartAdapter.getData()) {
                    infoCart.setSelect(isChecked);
                }
                buy9580CartAdapter.selAll();
                buy9580RadioSelAll.setChecked(isChecked);
                buy9580TextSelAll.setText(isChecked ? "取消全选" : "全选");
                // When unselecting, the assignment also resets allPrice to 0, so later single taps
                // start from zero.
                String price = ToolsNum.toWan(isChecked ? allPrice : (allPrice = 0));
                buy9580AllPrice.setText(BaseApplication.CURRENCY + price);
            }
        });
        findViewById(R.id.buy9580_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins ids in the map's iteration order, each followed by a comma, e.g. ids 7 and
                // 9 give "7,9,".
                for (Map.Entry<Integer, String> stringEntry : cart_ids.entrySet()){
                    cartID.append(stringEntry.getValue()+",");
                }
                ToolsToast.showLongToast(cartID.toString());

                Intent intent = new Intent();
                // Opens the confirmation screen by class name inside this app, passing the joined
                // string as the cart_ids extra.
                intent.setClassName(Tools.getApplicationId(),
                       "com.velnemex.mall.UI.OrderConfirmActivity");
                intent.putExtra("cart_ids",cartID.toString());
                startActivity(intent);
                // Cleared after launch so the next checkout does not repeat these ids; cart_ids
                // itself is kept.
                cartID.delete(0,cartID.length());
            }
        });

    }

    /**
     * Last requested cart page; the first page counts as 1.
     */
    private int pager = 1;

    private void loadMoreData(final Buy9580CartAdapter buy9580CartAdapter) {
        // Advanced before the request; the number is sent as a string.
        pager++;
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("page", "" + pager);
        ToolsHttp.post(context, "https://app.mall.example/api/cart/index", map, new HttpCallback<ArrayList<InfoCart>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<InfoCart> data) {
                // Same 10-item page rule: exactly 10 keeps load more active, fewer appends
                // whatever came and ends the list.
                if (pager == 1 && data.size() != 10) {
                    buy9580CartAdapter.addData(data);
                    buy9580CartAdapter.loadMoreEnd();
                } else if (data.size() == 10) {
                    buy9580CartAdapter.addData(data);
                    buy9580CartAdapter.loadMoreComplete();
                } else if (data.size() > 0 && data.size() < 10) {
                    buy9580CartAdapter.addData(data);
                    buy9580CartAdapter.loadMoreEnd();
                } else {
                    buy9580CartAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                super.onError(code, msg, e);
                ToolsToast.showLongToast(msg);
                buy9580CartAdapter.loadMoreFail();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows a fixed toast for any returned result.
        ToolsToast.showLongToast("123456");
    }
}
