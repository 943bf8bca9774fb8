/*
 * Builds an order preview from the intent's purchase parameters, lets the user change the shipping
 * address, and submits the order for payment. getOrderParams is read again for both the preview
 * and the submit request, so both describe the same goods. The address comes from the preview
 * response; picking another one only makes it the default in AddressActivity, and the preview is
 * then fetched again. When the pay screen returns, the order list opens on the tab that matches
 * the payment outcome and this screen closes.
 */
package com.velnemex.mall.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.user.pay.WannooPayHelper;
import com.velnemex.mall.R;
import com.velnemex.mall.info.InfoAddress;
import com.velnemex.mall.info.InfoOrderBuild;
import com.velnemex.mall.info.InfoOrderPay;
import com.velnemex.mall.port.MallPort;

/**
 * 确认订单：立即购买（goods_id、quantity、sku_id）或购物车结算（cart_ids）。
 * 显示商品、收货地址和合计，提交后去支付，支付页返回后打开订单列表
 */
public class OrderConfirmActivity extends BaseActivity {

    /**
     * The request code for the address picker, checked together with AddressActivity.RESULT_PICK
     * in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 9938;

    /**
     * The address from the latest preview; it is null until a preview succeeds or when the user
     * has none, and a null address blocks submit.
     */
    private InfoAddress mAddress;
    private TextView mAddressText, mFreight, mTotal;
    private RecyclerView mGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_order_confirm);
        setTitleText("确认订单");
        mAddressText = (TextView) findViewById(R.id.mall_confirm_address_text);
        mFreight = (TextView) findViewById(R.id.mall_confirm_freight);
        mTotal = (TextView) findViewById(R.id.mall_confirm_total);
        mGoods = (RecyclerView) findViewById(R.id.mall_confirm_goods);
        mGoods.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.mall_confirm_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("Type", "OrderConfirm");
                startActivityForResult(intent, REQUEST_ADDRESS);
            }
        });
        findViewById(R.id.mall_confirm_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        initData();
    }

    /** 下单参数：购物车结算或立即购买 */
    private ToolsHttpMap getOrderParams() {
        Intent intent = getIntent();
        ToolsHttpMap map = new ToolsHttpMap();
        String cartIds = intent.getStringExtra("cart_ids");
        // A non-empty cart_ids wins, and the buy-now extras are then ignored even if present.
        if (!TextUtils.isEmpty(cartIds)) {
            map.put("cart_ids", cartIds);
        } else {
            // Buy-now values are read as String extras, so one that was put as an int comes back
            // null.
            map.put("goods_id", intent.getStringExtra("goods_id"));
            map.put("sku_id", intent.getStringExtra("sku_id"));
            map.put("quantity", intent.getStringExtra("quantity"));
        }
        return map;
    }

    private void initData() {
        ToolsHttp.post(context, MallPort.ORDER_BUILD, getOrderParams(), new HttpCallback<InfoOrderBuild>() {
            @Override
            public void onSuccess(int code, String msg, InfoOrderBuild info) {
                // Keeps the server's address, which after a pick is the newly set default.
                mAddress = info.getAddress();
                mAddressText.setText(null == mAddress ? "请添加收货地址"
                        : mAddress.getUsad_surename() + "  " + mAddress.getUsad_phone() + "\n" + mAddress.getAddressShow());
                mGoods.setAdapter(OrderListIndexActivity.goodsAdapter(info.getGoods()));
                mFreight.setText("运费：" + BaseApplication.CURRENCY + info.getFreight());
                mTotal.setText("合计：" + BaseApplication.CURRENCY + info.getTotal_amount());
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                super.onError(code, msg, throwable);
                // Without a preview there is nothing to confirm, so a failed build closes the
                // screen.
                finish();
            }
        });
    }

    private void submit() {
        if (null == mAddress) {
            ToolsToast.showToast("请先选择收货地址");
            return;
        }
        // A fresh map with the same goods parameters as the preview, plus the chosen address id.
        ToolsHttpMap map = getOrderParams();
        map.put("usad_id", mAddress.getUsad_id());
        ToolsHttp.post(context, MallPort.ORDER_CONFIRM, map, new HttpCallback<InfoOrderPay>() {
            @Override
            public void onSuccess(int code, String msg, InfoOrderPay info) {
                // Payment continues on the pay screen, and this screen reacts only when a result
                // with WannooPayHelper.REQUEST_CODE arrives.
                OrderListIndexActivity.toPay(OrderConfirmActivity.this, info.getOrder_sn(), info.getPay_amount(), info.getOrder_name(), info.getPayway());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick reloads; backing out of the address list keeps the current
        // preview.
        if (REQUEST_ADDRESS == requestCode && AddressActivity.RESULT_PICK == resultCode) {
            initData();
        } else if (WannooPayHelper.REQUEST_CODE == requestCode) {
            // 订单已生成：已支付的看待发货，未支付的看待付款
            Intent intent = new Intent(context, OrderListIndexActivity.class);
            // Opens tab 1 (pending shipment) on success and tab 0 (pending payment) otherwise,
            // following OrderListIndexActivity's tab order.
            intent.putExtra("Position", WannooPayHelper.isPaySucess(requestCode, resultCode) ? 1 : 0);
            startActivity(intent);
            finish();
        }
    }
}
