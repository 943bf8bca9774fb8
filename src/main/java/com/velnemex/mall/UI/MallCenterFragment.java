/*
 * Builds the mall personal centre: a tab row of order states, a fixed three-entry menu list, and a
 * header filled from a network request. Tapping or re-tapping a tab opens the order list at that
 * tab's index, while the last tab opens the refund screen by class name. The header request runs
 * once from init and again on each pull-to-refresh, and both its success and needs-login callbacks
 * stop the refresh spinner.
 */
package com.velnemex.mall.UI;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravio.mall.shoppingCart.RrgShoppingCartActivity;
import com.velnemex.base.BaseFragment;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.info.InfoMallContext;
import com.velnemex.info.InfoMallContextAddress;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.Buy9580ContextAdapter;

import java.util.ArrayList;

public class MallCenterFragment extends BaseFragment {

    /**
     * Menu entries in display order; item click positions map onto them by index.
     */
    private ArrayList<InfoMallContext> mallContextArray = new ArrayList<>();

    private SwipeRefreshLayout rrgSwipe;
    private TextView buy9580Address;
    private TabLayout buy9580SelTab;
    private TextView buy9580NickName;
    private ImageView buy9580HeadImage;
    private RecyclerView buy9580ContextArray;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_center;
    }

    @Override
    protected void init() {
        rrgSwipe = (SwipeRefreshLayout) inflate.findViewById(R.id.rrg_swipe);
        buy9580Address = (TextView) inflate.findViewById(R.id.buy9580_address);
        buy9580SelTab = (TabLayout) inflate.findViewById(R.id.buy9580_sel_tab);
        buy9580NickName = (TextView) inflate.findViewById(R.id.buy9580_nick_name);
        buy9580HeadImage = (ImageView) inflate.findViewById(R.id.buy9580_head_image);
        buy9580ContextArray = (RecyclerView) inflate.findViewById(R.id.buy9580_context_array);
        buy9580ContextArray.setLayoutManager(new LinearLayoutManager(context));

        // Tab order fixes the index sent as "Position": 0 pending payment, 1 pending shipment, 2
        // pending receipt, 3 pending review, and 4 refunds.
        buy9580SelTab.addTab(buy9580SelTab.newTab().setText("待付款").setIcon(R.drawable.buy9580_icon_schedule1));
        buy9580SelTab.addTab(buy9580SelTab.newTab().setText("待发货").setIcon(R.drawable.buy9580_icon_schedule2));
        buy9580SelTab.addTab(buy9580SelTab.newTab().setText("待收货").setIcon(R.drawable.buy9580_icon_schedule3));
        buy9580SelTab.addTab(buy9580SelTab.newTab().setText("待评价").setIcon(R.drawable.buy9580_icon_schedule5));
        buy9580SelTab.addTab(buy9580SelTab.newTab().setText("退款/退货").setIcon(R.drawable.buy9580_icon_schedule4));
        buy9580SelTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Index 4, the refund tab, goes to the refund screen instead of the order list.
                if (tab.getPosition() == 4) {
                    ToolsSkip.toActivity(context, "com.buy9580.mallcenter.UI.Buy9580RefundIndexActivity");
                } else {
                    Intent intent = new Intent(context, OrderListIndexActivity.class);
                    intent.putExtra("Position", tab.getPosition());
                    startActivity(intent);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Repeats the select logic because TabLayout calls onTabSelected only when the
            // selection changes, so tapping the already selected tab would otherwise do nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 4) {
                    ToolsSkip.toActivity(context, "com.buy9580.mallcenter.UI.Buy9580RefundIndexActivity");
                } else {
                    Intent intent = new Intent(context, OrderListIndexActivity.class);
                    intent.putExtra("Position", tab.getPosition());
                    startActivity(intent);
                }
            }
        });

        mallContextArray.add(new InfoMallContext("收货地址", R.drawable.buy9580_icon_address));
        mallContextArray.add(new InfoMallContext("购物车", R.drawable.buy9580_icon_cart));
        mallContextArray.add(new InfoMallContext("我的收藏", R.drawable.buy9580_icon_collection));

        Buy9580ContextAdapter adapter = new Buy9580ContextAdapter(R.layout.item_mall_context_item, mallContextArray);
        adapter.openLoadAnimation(5);
        buy9580ContextArray.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0 to 2 match the three entries added above, in the same order.
                switch (position) {
                    case 0:/*地址*/
                        startActivity(new Intent(context, AddressActivity.class));
                        break;
                    case 1:/*购物车*/
                        startActivity(new Intent(context, RrgShoppingCartActivity.class));
                        break;
                    case 2:/*收藏*/
                        startActivity(new Intent(context, CollectionIndexActivity.class));
                        break;
                    case 3:/*浏览*/
                        startActivity(new Intent(context, CollectionIndexActivity.class));
                        break;
                }
            }
        });

        rrgSwipe.setColorSchemeColors(getResources().getColor(R.color.wannoo_theme));
        rrgSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // The first load runs directly; SwipeRefreshLayout calls onRefresh only for user pulls, so
        // no spinner is shown for this one.
        initData();//执行网络
    }

    private void initData() {

        ToolsHttp.post(context, "https://app.mall-demo.example/api/mall/mallcenter", new HttpCallback<InfoMallContextAddress>() {

            @Override
            public void onSuccess(int code, String msg, InfoMallContextAddress info) {
                ToolsImage.loaderCircle(context, info.getHeadimgurl(), buy9580HeadImage);
                buy9580NickName.setText(info.getNickname());
                buy9580Address.setText(info.getAddress());

                // The spinner is stopped only after the avatar, nickname and address are set.
                rrgSwipe.setRefreshing(false);
            }

            @Override
            public void onErrorNeedLogin(int code, String msg) {
                // After the base needs-login handling runs, the spinner is stopped here too so a
                // pull does not leave it spinning.
                super.onErrorNeedLogin(code, msg);
                rrgSwipe.setRefreshing(false);
            }
        });
    }
}
