/*
 * Runs a shopping cart screen: it loads the cart rows from the server, lists them with per-row
 * check boxes and quantity steppers, and shows a running total and count for the checked rows.
 * Below the list, a two-column grid of recommended goods is filled one page at a time from a "load
 * more" label. mCartList is the shared state: the adapter draws it, the row callbacks change it,
 * and statistics recomputes the totals from it after each change. Each quantity change is stored
 * in cartJsonArray, and the whole array is posted again. Checkout joins the checked cart ids with
 * commas and opens the order confirmation activity.
 */
package com.valravio.mall.shoppingCart;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravio.mall.R;
import com.valravio.mall.adapter.RrgAdapterShoppingCart2;
import com.valravio.mall.adapter.RrgAdapterShoppingFoot;
import com.valravio.mall.info.RrgInfoCardEdit;
import com.valravio.mall.info.RrgInfoCartFoot;
import com.valravio.mall.info.RrgInfoShoppingCart;
import com.valravio.tools.ToolsActivity;
import com.velnemex.base.BaseFragment;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.ToolsSkip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RrgShoppingCartFragment2 extends BaseFragment {

    private CheckBox mAllCheck;
    private TextView selText;
    private LinearLayout rrgSelBar;
    private TextView allPrice;
    private TextView rrgEdit;
    /**
     * Switched by the edit label, which shows "编辑" or "保存", and passed to the adapter through
     * setEdit.
     */
    private boolean isEdit;
    private LinearLayout mRrgSel;
    private TextView mOrderConfirm;
    private String checkPrice = "0";
    private boolean showBlack;
    /**
     * Sent as the "page" parameter of the cart request; the pull-to-refresh and delete-success
     * paths set it back to 1 first.
     */
    private int page = 1;
    /**
     * Starts at 0 and is incremented before each request, so the first recommendation request asks
     * for page 1.
     */
    private int footPage;
    /**
     * Holds one JSON entry per edited row, indexed by that row's list position.
     */
    private JSONArray cartJsonArray = new JSONArray();
    private int num;
    /**
     * Reused comma-joined buffer of checked cart ids; settlementOrder empties it after starting
     * the activity.
     */
    private StringBuffer cartID = new StringBuffer();
    private HashMap<Integer, String> cartIDs = new HashMap<Integer, String>();
    /**
     * The rows given to the adapter through setData, and read by isAllCheck, allCheck, statistics
     * and settlementOrder.
     */
    private List<RrgInfoShoppingCart> mCartList = new ArrayList<>();
    private double totalPrice = 0;
    private int totalCount = 0;
    private RrgAdapterShoppingCart2 mAdapter;
    private SwipeRefreshLayout rrgSwipe;
    private RecyclerView shoppingRecycler;
    private RrgAdapterShoppingFoot rrgAdapterShoppingFoot;
    private TextView load_more;
    public void setShowBlack(boolean showBlack){
        this.showBlack = showBlack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rrg_fragment_shopping_cart2;
    }

    @Override
    protected void init() {
        // The views must be bound before initData, because its response handler writes to
        // mAllCheck, rrgEdit, rrgSelBar and the total labels.
        initView();//初始化视图
        initData();//初始化数据
    }

    private void initView() {
        initSwipe();
        initRecycler();
        initFooterView();
        // These are bound after initRecycler, which is fine because the recycler callbacks that
        // use mAllCheck only run later, on user input.
        mAllCheck = (CheckBox) inflate.findViewById(R.id.all_check);
        selText = (TextView) inflate.findViewById(R.id.rrg_sel_text);
        rrgSelBar = (LinearLayout) inflate.findViewById(R.id.rrg_sel_bar);
        allPrice = (TextView) inflate.findViewById(R.id.rrg_all_price);
        rrgEdit = (TextView) inflate.findViewById(R.id.rrg_edit);
        mRrgSel = (LinearLayout) inflate.findViewById(R.id.rrg_sel);
        mOrderConfirm = (TextView) inflate.findViewById(R.id.kagj_order_confirm);
        rrgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap flips the mode and the label, then pushes the new mode to the adapter.
                if (isEdit) {
                    isEdit = false;
                    rrgEdit.setText("编辑");
                } else {
                    isEdit = true;
                    rrgEdit.setText("保存");
                }
                mAdapter.setEdit(isEdit);

            }
        });
        //结算
        mOrderConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settlementOrder();
            }
        });

        mAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allCheck();
            }
        });
    }

    private void initSwipe() {
        rrgSwipe = (SwipeRefreshLayout) inflate.findViewById(R.id.rrg_swipe);
        rrgSwipe.setColorSchemeResources(R.color.wannoo_theme);
        rrgSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads from page 1. The spinner is hidden right away rather than when the
                // response arrives.
                page = 1;
                initData();
                rrgSwipe.setRefreshing(false);
            }
        });
    }


    private void initRecycler() {
        shoppingRecycler = (RecyclerView) inflate.findViewById(R.id.rrg_shopping_array);
        shoppingRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new RrgAdapterShoppingCart2(context);
        mAdapter.setListener(new RrgAdapterShoppingCart2.ITShopCart() {

            @Override
            public void sub(RrgInfoShoppingCart cartInfo, TextView numText, TextView changeNumText, int position) {
                subGoods(cartInfo, numText, changeNumText, position);
            }

            @Override
            public void add(RrgInfoShoppingCart cartInfo, TextView numText, TextView changeNumText, int position) {
                addGoods(cartInfo, numText, changeNumText, position);
            }

            @Override
            public void itemClick(RrgInfoShoppingCart cartInfo, int position) {
                Intent intent = new Intent();
                intent.putExtra("goodsId", cartInfo.getGood_id());
                ToolsActivity.startActivity(context, intent, "com.velnemex.mall.UI.GoodsDetailActivity");
            }

            @Override
            public void itemLongClick(final RrgInfoShoppingCart cartInfo, int position) {
                ToolsDialog.showSureDialog(context, "确定删除当前产品吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cartDelete(cartInfo.getCart_id());
                    }
                });
            }

            @Override
            public void itemCheck(int position, boolean checked) {
                // Stores the row's new check state, sets the select-all box to match isAllCheck,
                // and then refreshes the totals.
                mCartList.get(position).setCheck(checked);
                if (isAllCheck()) {
                    mAllCheck.setChecked(true);
                } else {
                    mAllCheck.setChecked(false);
                }
                statistics();
            }

        });

        shoppingRecycler.setAdapter(mAdapter);
    }
    /**
     * 添加商品
     *
     * @param cartInfo      数据
     * @param numText       总数量
     * @param changeNumText 选中数量
     * @param position      下标
     */
    private void addGoods(RrgInfoShoppingCart cartInfo, TextView numText, TextView changeNumText, int position) {
        if (Tools.isFastClick()) {// 快速点击
            return;
        }
        // A non-numeric quantity throws NumberFormatException. For example, "3" becomes 4, which
        // goes into the model and both text views.
        int addNum = Integer.parseInt(cartInfo.getQuantity()) + 1;
        cartInfo.setQuantity(addNum + "");
        numText.setText(addNum + "");
        changeNumText.setText(addNum + "");
        // The model is updated first because cartSaveCartEdit reads the quantity back from
        // cartInfo.
        cartSaveCartEdit(cartInfo, position);
        mAdapter.notifyDataSetChanged();
        statistics();
    }

    /**
     * 减少商品
     *
     * @param cartInfo      数据
     * @param numText       总数量
     * @param changeNumText 选中数量
     * @param position      下标
     */
    private void subGoods(RrgInfoShoppingCart cartInfo, TextView numText, TextView changeNumText, int position) {
        if (Tools.isFastClick()) {
            return;
        }
        int num = Integer.parseInt(cartInfo.getQuantity());
        // One is the lowest quantity allowed: at "1" the tap does nothing, so no request is sent
        // and the totals stay the same.
        if (num == 1) {// 到达下限
            return;
        }
        int subNum = num - 1;
        cartInfo.setQuantity(subNum + "");
        numText.setText(subNum + "");
        changeNumText.setText(subNum + "");
        cartSaveCartEdit(cartInfo, position);
        mAdapter.notifyDataSetChanged();

        statistics();
    }

    private boolean isAllCheck() {
        for (RrgInfoShoppingCart info : mCartList) {
            // Only rows with status "1" must be checked, so rows with any other status never clear
            // select-all. An empty list returns true.
            if (!info.isCheck() && TextUtils.equals(info.getStatus(), "1")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化网络数据
     */
    private void initData() {
        ToolsHttpMap map = new ToolsHttpMap();
        // Only the first page is ever requested, because nothing here raises page above 1.
        map.put("page",page);
        ToolsHttp.post(context, "https://app.shop.example/api/cart/index", map,
                new HttpCallback<ArrayList<RrgInfoShoppingCart>>() {
                    @Override
                    public void onSuccess(int code, String msg, ArrayList<RrgInfoShoppingCart> data) {
                        initShoppingCartArray(data);
                    }
                });


    }

    /**
     * 设置数据
     */
    private void initShoppingCartArray(ArrayList<RrgInfoShoppingCart> data) {
        // A null response leaves the current list, totals and checkbox unchanged.
        if (data == null) {
            return;
        }
        mCartList.clear();
        mCartList.addAll(data);
        mAdapter.setData(mCartList);
        // Edits saved so far belong to the old rows; the reloaded rows start unchecked.
        cartJsonArray = new JSONArray();
        mAllCheck.setChecked(false);
        statistics();
        // With an empty cart the edit label keeps its space but is hidden, while the selection bar
        // is removed from the layout.
        rrgEdit.setVisibility(data.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        rrgSelBar.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 购物车删除
     */
    private void cartDelete(String cart_id) {
        ToolsHttpMap httpMap = new ToolsHttpMap();
        httpMap.put("cart_id", cart_id);
        ToolsHttp.post(context, "https://app.shop.example/api/cart/delete", httpMap, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // After a delete the cart is reloaded from page 1 instead of removing the row
                // locally, so checks and saved edits are reset by initShoppingCartArray.
                page = 1;
                initData();
                ToolsToast.showLongToast("删除成功");
            }
        });
    }

    /**
     * 通过接口保存修改后的购物单
     */
    private void cartSaveCartEdit(RrgInfoShoppingCart rrgInfoShoppingCart, int position) {
        RrgInfoCardEdit rrgInfoCardEdit = new RrgInfoCardEdit();
        rrgInfoCardEdit.setSku_id(rrgInfoShoppingCart.getSku_id());
        rrgInfoCardEdit.setCart_id(rrgInfoShoppingCart.getCart_id());
        rrgInfoCardEdit.setQuantity(rrgInfoShoppingCart.getQuantity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sku_id", rrgInfoShoppingCart.getSku_id());
            jsonObject.put("cart_id", rrgInfoShoppingCart.getCart_id());
            jsonObject.put("quantity", rrgInfoShoppingCart.getQuantity());
            // Writing at the row's position replaces an earlier edit of the same row. Android's
            // JSONArray pads any gap with null, so a first edit at position 2 gives [null, null,
            // {…}].
            cartJsonArray.put(position, jsonObject);
        } catch (JSONException e) {
            // If the put fails, the request below still posts the array as it was before this
            // edit.
            e.printStackTrace();
        }
        ToolsHttpMap httpMap = new ToolsHttpMap();
        // The whole array is sent on every change, so edits to earlier rows are sent again along
        // with the current one.
        httpMap.put("cart_list", cartJsonArray.toString());
        ToolsHttp.post(context, "https://app.shop.example/api/cart/save_cart_edit", httpMap, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {

            }
        }, false);
    }

    /**
     * 添加分页数据
     */
    private void initFooterView() {

        // 底部-商品推荐
        RecyclerView foodRecycler = (RecyclerView) findViewById(R.id.rrg_footer_recycler);
        // Two columns with vertical scrolling turned off, so the grid does not scroll separately
        // from the screen it sits in.
        foodRecycler.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        load_more = (TextView) findViewById(R.id.load_more);
        // The first call creates the adapter and requests page 1 in the same step. The adapter is
        // attached at once, and its data is added later, when the response arrives.
        final RrgAdapterShoppingFoot foodAdapter = initFooterLoadMore();

        foodRecycler.setAdapter(foodAdapter);
        foodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data are RrgInfoCartFoot items, so the cast matches what
                // initFooterLoadMore adds.
                RrgInfoCartFoot info = (RrgInfoCartFoot) adapter.getData().get(position);
                ToolsSkip.toGoodsDetails(context, info.getGoods_id(), info.getDbgd_type());
            }
        });

        // 加载更多
        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value is ignored here, since each call adds the next page to the same
                // adapter.
                initFooterLoadMore();
            }
        });

    }

    private RrgAdapterShoppingFoot initFooterLoadMore() {
        ToolsHttpMap httpMap = new ToolsHttpMap();
        // Pre-increment: the first call sends 1, the next 2, and so on. The counter advances even
        // if a request fails.
        httpMap.put("page", ++footPage);
        // The first call makes the adapter; each later page is added to it when it arrives.
        if (rrgAdapterShoppingFoot == null) {
            rrgAdapterShoppingFoot = new RrgAdapterShoppingFoot(R.layout.rrg_item_shopping_foot, null);
        }
        ToolsHttp.post(context, "https://app.shop.example/api/cart/fav_goods", httpMap, new HttpCallback<ArrayList<RrgInfoCartFoot>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<RrgInfoCartFoot> data) {
                // An empty or null page changes the label and removes its click listener, so the
                // label requests nothing after the last page.
                if (data == null || data.isEmpty()) {
                    load_more.setText("没有更多数据");
                    load_more.setOnClickListener(null);
                }
                rrgAdapterShoppingFoot.addData(data);
            }
        });
        return rrgAdapterShoppingFoot;
    }

    private void allCheck() {
        if (mCartList.size() != 0) {
            // Checking select-all marks only rows with status "1", while unchecking clears every
            // row, matching the rule in isAllCheck.
            if (mAllCheck.isChecked()) {
                for (int i = 0; i < mCartList.size(); i++) {
                    if (TextUtils.equals(mCartList.get(i).getStatus(), "1")) {
                        mCartList.get(i).setCheck(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < mCartList.size(); i++) {
                    mCartList.get(i).setCheck(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        // This also runs on an empty list, where it resets the total to 0.00 and the count to 0.
        statistics();
    }

    /**
     * 合计和选择
     */
    @SuppressLint("SetTextI18n")
    public void statistics() {
        // The totals are rebuilt from scratch on every call instead of being adjusted, so they
        // cannot drift after check or quantity changes.
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < mCartList.size(); i++) {
            RrgInfoShoppingCart info = mCartList.get(i);
            if (info.isCheck() && TextUtils.equals("1", info.getStatus())) {
                totalCount++;
                // Only rows that are both checked and have status "1" count. Price is parsed as
                // float and quantity as int, e.g. "2.5" × "3" adds 7.5 and shows "¥ 7.50". A value
                // that is not numeric throws NumberFormatException.
                totalPrice += Float.parseFloat(info.getPrice()) * Integer.parseInt(info.getQuantity());
            }

        }
        // The total is shown as the yen sign, a space, and the amount with two decimals, e.g. 12.5
        // becomes "¥ 12.50". Formatting follows the default locale.
        allPrice.setText("\u00A5 " + String.format("%.2f", totalPrice));
        mOrderConfirm.setText("结算(" + totalCount + ")");
    }

    private void settlementOrder() {
        // Unlike statistics and isAllCheck, this loop looks only at isCheck, not status.
        for (RrgInfoShoppingCart item : mCartList) {
            if (item.isCheck()) {
                cartID.append(item.getCart_id() + ",");
            }
        }
        // With no checked row the buffer is still empty, so a toast is shown and nothing needs
        // clearing.
        if (TextUtils.isEmpty(cartID)) {
            ToolsToast.showShortToast(context, "请选择商品");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.OrderConfirmActivity");
        L.e("cartID" + cartID.toString().substring(0, cartID.length() - 1));
        // The trailing comma is dropped: checked ids 12 and 15 build "12,15,", which is sent as
        // "12,15".
        intent.putExtra("cart_ids", cartID.toString().substring(0, cartID.length() - 1));
        startActivity(intent);
        // Emptied so the next tap starts from no ids, since the buffer is a field that outlives
        // this call.
        cartID.delete(0, cartID.length());

    }

}
