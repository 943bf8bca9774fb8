/*
 * Shows a bottom-anchored activity where the user picks one value per spec row of the goods item
 * read from the launching intent, sets a quantity, and then either adds the item to the cart over
 * HTTP or opens order confirmation. The adapter reports each pick through CallSpecID. CallSpecID
 * records the pick per row in specSkuMap and refreshes stock, picture and price from the SKUs that
 * match. getSkuIdFun turns the recorded picks into the sku_id that both actions send. initData
 * must run before initView because initSpec binds the adapter that initData creates.
 */
package com.velnemex.mall.UI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valravio.tools.ToolsNum;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.info.InfoGoodsDetail;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.Buy9580SpecListAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Runs as an activity whose window is resized to full width and anchored to the bottom in
 * initView, so it shows as a sheet over the caller.
 */
public class Buy9580SpecDialog extends BaseActivity {
    private TextView buy9580Choose;
    private TextView buy9580Amount;
    private ListView buy9580SpecList;
    private Buy9580SpecListAdapter buy9580SpecListAdapter;
    /**
     * Keys are the spec rows of the selected values. Iterating in ascending key order rebuilds the
     * values in spec order, the order key_val joins them in.
     */
    private TreeMap<Integer, String> specSkuMap = new TreeMap<Integer, String>(new Comparator<Integer>() {

        // Plain ascending integer order, the same order a TreeMap uses without a comparator.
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
     * Stock of the fully matched SKU, kept as a string. It stays null until a pick yields a full
     * match, so the add button falls back to the goods-level count.
     */
    private String skuStock;
    private ImageView tbImage;

    @Override
    protected void onResume() {
        super.onResume();   //统计时长
        ToolsUmeng.onResume(context);
    }
    @Override
    protected void onPause() {
        super.onPause();   //统计时长
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_dialog_spec);
        // Reversing these two calls would reach goodsBeen and the adapter while they are still
        // null.
        initData();
        initView();
    }

    private void initData() {
        // The caller must put a Parcelable GoodsBean under "goodsBeen", because every later step
        // dereferences it.
        goodsBeen = getIntent().getParcelableExtra("goodsBeen");
        spec_text = goodsBeen.getSpec_text();
        // One empty slot per spec row, so SkuArray has the same size as spec_text.
        for (int i = 0; i < spec_text.size(); i++) {
            SkuArray.add("");
        }
        buy9580SpecListAdapter = new Buy9580SpecListAdapter(this, spec_text);
    }

    private void initView() {
        Window window = getWindow();
        //设置窗口高度为包裹内容
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置窗口显示位置
        window.setGravity(Gravity.BOTTOM);
        tbImage = (ImageView) findViewById(R.id.image);
        buy9580Choose = (TextView) findViewById(R.id.buy9580_choose);
        buy9580Amount = (TextView) findViewById(R.id.buy9580_amount);
        // Until a SKU matches, the header shows the goods-level picture, stock and price.
        ToolsImage.loader(this, goodsBeen.getDbgd_tbimage(), tbImage);
        buy9580Choose.setText("库存：" + goodsBeen.getDbgd_num() + "件");

        // The price passes through ToolsNum.toWan and is prefixed with BaseApplication.CURRENCY;
        // each SKU match rewrites it the same way.
        buy9580Amount.setText(BaseApplication.CURRENCY + ToolsNum.toWan(goodsBeen.getDbgd_price()));
        findViewById(R.id.buy9580_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toBuy();
            }
        });
        findViewById(R.id.buy9580_add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAddCart();
            }
        });
        findViewById(R.id.img_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initNum();
        initSpec();
    }

    private void initSpec() {
        buy9580SpecList = (ListView) findViewById(R.id.buy9580_spec_list);
        buy9580SpecList.setAdapter(buy9580SpecListAdapter);
        // The adapter passes a map of picked values keyed by row, along with the row that changed;
        // only map.get(position) is read.
        buy9580SpecListAdapter.setSpecIDCallBack(new Buy9580SpecListAdapter.SpecIDCallBack() {
            @Override
            public void CallSpecID(HashMap<Integer, String> map, int position) {
                // getSkuIdFun is evaluated again for every SKU after the puts below. Each SKU is
                // therefore compared against the selection as it has been updated so far in this
                // pass.
                for (InfoGoodsDetail.GoodsBean.SkuBean skuBean : goodsBeen.getSku()) {
                    String value = map.get(position);
                    String key_val = skuBean.getKey_val();
                    // Matching is by substring, so value "A" also matches a key_val such as "AB;".
                    // The pick is stored only if at least one SKU contains it.
                    if (key_val.contains(value)) {
                        // A value picked again in the same spec row replaces the earlier one.
                        specSkuMap.put(position, value);
                        skuBeanTreeMap.put(position, skuBean);
                    }

                    // Example: with picks {0:"A"} and SKUs "AB;" and "AC;", getSkuIdFun gives "A",
                    // which both SKUs contain, so the header is rewritten twice and ends on the
                    // later SKU in list order. With picks {0:"A",1:"B"}, getSkuIdFun gives the
                    // sku_id of "AB;", so the equals test selects that SKU and sets skuStock.
                    if (skuBean.getSku_id().equals(getSkuIdFun()) || key_val.contains(getSkuIdFun())) {
                        if (skuBean.getSku_id().equals(getSkuIdFun())) {
                            skuStock = skuBean.getStock();  //选全规格后数量以该SKU库存为上限
                        }
                        // An empty stock, picture or price field leaves the current header value
                        // in place.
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
     * matches a SKU whose key_val is exactly "AB;". With no match, the joined values are returned
     * instead of an ID, and callers send them as sku_id unchanged.
     */
    public String getSkuIdFun() {

        //按位置顺序拼接已选规格值，匹配到SKU则返回其SKU_ID
        StringBuilder skuBuffer = new StringBuilder();
        // Ascending keys put row 0's value first, so the join follows spec order however the rows
        // were picked.
        for (int key : specSkuMap.keySet()) {
            skuBuffer.append(specSkuMap.get(key));
        }

        for (InfoGoodsDetail.GoodsBean.SkuBean skuBean : goodsBeen.getSku()) {
            // Exact comparison with a trailing ";", so a partial selection such as "A" never
            // equals "AB;".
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
        // On success the activity finishes and control returns to the caller.
        ToolsHttp.post(this, "https://app.shop.example/api/cart/add", map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int tip, String msg, Object data) {
                ToolsToast.showToast("已加入购物车");
                finish();
            }
        }, false);
    }

    private void initNum() {
        buy9580Num = (TextView) findViewById(R.id.buy9580_num);
        findViewById(R.id.buy9580_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter is parsed from its own text, which is the only place the quantity is
                // kept.
                Integer integer = Integer.valueOf(buy9580Num.getText().toString());
                // Values at or below 1 are reset to 1, so the counter never goes below the
                // minimum.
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
        findViewById(R.id.buy9580_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer integer = Integer.valueOf(buy9580Num.getText().toString());
                // The ceiling is the chosen SKU's stock once a full SKU is picked, else the goods-level dbgd_num.
                Integer integer1 = Integer.valueOf(null == skuStock ? goodsBeen.getDbgd_num() : skuStock);
                // Example: with ceiling 5, a counter of 5 stays 5 and shows the limit toast, while
                // a counter of 3 becomes 4. A counter above the ceiling, which a later pick with
                // less stock can cause, is pulled down to it.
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
     * Sends the same goods_id, quantity and sku_id as the cart request to OrderConfirmActivity as
     * string extras. Unlike the cart path, this activity stays open.
     */
    private void toBuy() {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("goods_id", "" + goodsBeen.getDbgd_id());
        intent.putExtra("quantity", "" + buy9580Num.getText());
        intent.putExtra("sku_id", getSkuIdFun());
        startActivity(intent);
    }
}
