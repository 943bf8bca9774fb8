/*
 * Shows a full-width popup over the current screen where the user picks one value per spec row of
 * a goods item passed to the constructor, sets a quantity, and then adds the item to the cart over
 * HTTP or opens order confirmation. Each pick reaches CallSpecID, which stores it per row in
 * specSkuMap and refreshes stock, picture and price from the matching SKUs. getSkuIdFun joins the
 * stored picks into the sku_id that both actions send. The constructor configures the window and
 * runs initData before initView, because initSpec needs the adapter that initData creates.
 */
package com.velnemex.mall.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valravio.tools.ToolsNum;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.info.InfoGoodsDetail;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.Buy9580SpecListAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Extends PopupWindow. The constructor builds and configures the content but does not show it.
 */
public class Buy9580SpecPop extends PopupWindow {
    private final View mPop;
    private Context mContext;
    private TextView buy9580Choose;
    private TextView buy9580Amount;
    private ListView buy9580SpecList;
    private Buy9580SpecListAdapter buy9580SpecListAdapter;
    /**
     * Keys are the spec rows of the selected values. Ascending order rebuilds the values in spec
     * order, the order key_val joins them in.
     */
    private TreeMap<Integer, String> specSkuMap = new TreeMap<Integer, String>(new Comparator<Integer>() {

        // Ascending integer order, the same as a TreeMap without a comparator.
        @Override
        public int compare(Integer integer, Integer t1) {
            return integer.compareTo(t1);
        }
    });
    private StringBuffer skuBeanBuffer = new StringBuffer();
    /**
     * Uses the same rows as specSkuMap and holds the SKU that most recently matched each value.
     */
    private TreeMap<Integer, InfoGoodsDetail.GoodsBean.SkuBean> skuBeanTreeMap = new TreeMap<Integer, InfoGoodsDetail.GoodsBean.SkuBean>(new Comparator<Integer>() {

        @Override
        public int compare(Integer integer, Integer t1) {
            return integer.compareTo(t1);
        }
    });
    private ArrayList<String> SkuArray = new ArrayList<>();
    private InfoGoodsDetail.GoodsBean goodsBeen;
    private ArrayList<InfoGoodsDetail.GoodsBean.SpecTextBean> spec_text;
    private TextView buy9580Num;
    /**
     * Holds the stock of the fully matched SKU; while it is null, the add button caps the quantity
     * at the goods-level count.
     */
    private String skuStock;
    private ImageView tbImage;
    private RelativeLayout mRl;

    public Buy9580SpecPop(Context context, InfoGoodsDetail.GoodsBean goodsBeen) {
        this.mContext = context;
        this.goodsBeen = goodsBeen;
        // Inflated with a null parent; the popup's own width and height, set just below, size the
        // content.
        mPop = LayoutInflater.from(mContext).inflate(R.layout.buy9580_dialog_spec2, null);
        setContentView(mPop);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        update();

        setAnimationStyle(R.style.popupwindow_style);

        // Focusable plus outside-touchable, together with the transparent background set next, let
        // a touch outside the content close the popup.
        setFocusable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(0));
        initData();
        initView();

        // A click on the view with id parent also dismisses, as does img_finish.
        mPop.findViewById(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initData() {
        spec_text = goodsBeen.getSpec_text();
        // SkuArray gets one empty slot per spec row.
        for (int i = 0; i < spec_text.size(); i++) {
            SkuArray.add("");
        }
        buy9580SpecListAdapter = new Buy9580SpecListAdapter(mContext, spec_text);
    }

    private void initView() {
        tbImage = (ImageView) mPop.findViewById(R.id.image);
        buy9580Choose = (TextView) mPop.findViewById(R.id.buy9580_choose);
        buy9580Amount = (TextView) mPop.findViewById(R.id.buy9580_amount);
        // Until a SKU matches, the header shows the goods-level picture, stock and price.
        ToolsImage.loader(mContext, goodsBeen.getDbgd_tbimage(), tbImage);
        buy9580Choose.setText("库存：" + goodsBeen.getDbgd_num() + "件");

        buy9580Amount.setText(BaseApplication.CURRENCY + ToolsNum.toWan(goodsBeen.getDbgd_price()));
        mRl = (RelativeLayout) mPop.findViewById(R.id.rl);


        mPop.findViewById(R.id.buy9580_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toBuy();
            }
        });
        mPop.findViewById(R.id.buy9580_add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAddCart();
            }
        });
        mPop.findViewById(R.id.img_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initNum();
        initSpec();
    }

    private void initSpec() {
        buy9580SpecList = (ListView) mPop.findViewById(R.id.buy9580_spec_list);
        buy9580SpecList.setAdapter(buy9580SpecListAdapter);
        // The adapter supplies the picked values keyed by row, plus the row that changed; only
        // that row's value is read.
        buy9580SpecListAdapter.setSpecIDCallBack(new Buy9580SpecListAdapter.SpecIDCallBack() {
            @Override
            public void CallSpecID(HashMap<Integer, String> map, int position) {
                for (InfoGoodsDetail.GoodsBean.SkuBean skuBean : goodsBeen.getSku()) {
                    String value = map.get(position);
                    String key_val = skuBean.getKey_val();
                    // This is a substring test, so "A" matches key_val "AB;" as well as "AC;".
                    // Nothing is stored if no SKU contains the value.
                    if (key_val.contains(value)) {
                        // A value picked again in the same spec row replaces the earlier one.
                        specSkuMap.put(position, value);
                        skuBeanTreeMap.put(position, skuBean);
                    }

                    // Example: with picks {0:"A"}, SKUs "AB;" and "AC;" both contain "A", so the
                    // header is written twice and shows the later SKU. With picks {0:"A",1:"B"},
                    // the sku_id of "AB;" is returned, and that SKU alone sets skuStock through
                    // the equals test.
                    if (skuBean.getSku_id().equals(getSkuIdFun()) || key_val.contains(getSkuIdFun())) {
                        if (skuBean.getSku_id().equals(getSkuIdFun())) {
                            skuStock = skuBean.getStock();  //选全规格后数量以该SKU库存为上限
                        }
                        // Empty stock, picture or price fields keep the value already shown.
                        if (!TextUtils.isEmpty(skuBean.getStock())) {
                            buy9580Choose.setText("库存：" + skuBean.getStock());
                        }

                        if (!TextUtils.isEmpty(skuBean.getSkupic())) {
                            ToolsImage.loader(skuBean.getSkupic(), tbImage);
                        }

                        if (!TextUtils.isEmpty(skuBean.getPrice())) {
                            buy9580Amount.setText(BaseApplication.CURRENCY + ToolsNum.toWan(skuBean.getPrice()));
                        }
                    }
                }
            }
        });

    }

    /**
     * Joins the selected values in row order. For example, {0:"A", 1:"B"} gives "AB", which
     * matches only a key_val equal to "AB;". With no match, the joined values themselves are
     * returned.
     */
    public String getSkuIdFun() {

        //按位置顺序拼接已选规格值，匹配到SKU则返回其SKU_ID
        StringBuilder skuBuffer = new StringBuilder();
        // Ascending keys append row 0 first, matching the order of values inside key_val.
        for (int key : specSkuMap.keySet()) {
            skuBuffer.append(specSkuMap.get(key));
        }

        for (InfoGoodsDetail.GoodsBean.SkuBean skuBean : goodsBeen.getSku()) {
            // The trailing ";" makes this an exact full-selection test; "A" alone never equals
            // "AB;".
            if (skuBean.getKey_val().equals(skuBuffer.toString()+";")) {
                L.e("返回SkuId——" + skuBean.getSku_id());
                return skuBean.getSku_id();
            }
        }
        L.e("返回SkuVal——" + skuBuffer.toString());
        return skuBuffer.toString();
    }

    private void initAddCart() {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("sku_id", getSkuIdFun());
        map.put("goods_id", goodsBeen.getDbgd_id());
        // The quantity is the counter text, which initNum keeps between 1 and the stock.
        map.put("quantity", buy9580Num.getText().toString());
        // On success a short toast is shown and the popup closes.
        ToolsHttp.post(mContext, "https://app.shop.example/api/cart/add", map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int tip, String msg, Object data) {
                ToolsToast.showShortToast(mContext,"添加成功");
                dismiss();
            }
        }, false);
    }

    private void initNum() {
        buy9580Num = (TextView) mPop.findViewById(R.id.buy9580_num);
        mPop.findViewById(R.id.buy9580_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity lives only in the counter text and is parsed from it on each click.
                Integer integer = Integer.valueOf(buy9580Num.getText().toString());
                // At or below 1, the counter is reset to 1 and a toast is shown instead of
                // decrementing.
                if (integer <= 1) {
                    integer = 1;
                    buy9580Num.setText(integer + "");
                    ToolsToast.showLongToast("当前已经是最小购买数量");
                } else {
                    integer--;
                    buy9580Num.setText(integer + "");
                }
            }
        });
        mPop.findViewById(R.id.buy9580_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer integer = Integer.valueOf(buy9580Num.getText().toString());
                // The ceiling is the chosen SKU's stock once a full SKU is picked, else the goods-level dbgd_num.
                Integer integer1 = Integer.valueOf(null == skuStock ? goodsBeen.getDbgd_num() : skuStock);
                // Example: with ceiling 5, a counter of 5 stays at 5 with a toast, and a counter
                // of 3 becomes 4. A counter above a lower ceiling from a later pick is cut back to
                // that ceiling.
                if (integer >= integer1) {
                    integer = integer1;
                    buy9580Num.setText(integer + "");
                    ToolsToast.showLongToast("当前已经时最大购买数量");
                } else {
                    integer++;
                    buy9580Num.setText(integer + "");
                }
            }
        });
    }

    /**
     * Passes goods_id, quantity and sku_id as string extras to OrderConfirmActivity, started from
     * mContext.
     */
    private void toBuy() {
        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
        intent.putExtra("goods_id", "" + goodsBeen.getDbgd_id());
        intent.putExtra("quantity", "" + buy9580Num.getText());
        intent.putExtra("sku_id", getSkuIdFun());
        mContext.startActivity(intent);
        // The popup is closed after the order screen starts, unlike the activity version, which
        // stays open.
        dismiss();
    }

}
