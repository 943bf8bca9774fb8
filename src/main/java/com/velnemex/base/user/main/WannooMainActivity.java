/*
 * Main screen with four bottom tabs, where tab i maps to tabIds[i] and fragments[i], all four
 * fragments created up front in onCreate. showTab adds a fragment the first time it is shown and
 * afterwards only hides and shows it, so each fragment keeps its state while the activity lives.
 * The start tab comes from the launching Intent and is chosen again in onNewIntent. A route URL
 * for the user center selects tab 3 and anything else selects tab 0.
 */
package com.velnemex.base.user.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.app.AppName;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.base.user.web.WebRoute;
import com.velnemex.mine.Mine2Fragment;
import com.velnemex.mine.Mine3Fragment;
import com.velnemex.mine.MineFragment;
import com.velnemex.wsm9580.index.IndexFragment;
import com.velnemex.wsm9580.index.taobao.TaobaoDiscountFragment;
import com.velnemex.wsm9580.index.taobao.TaobaoMallFragment;

/**
 * 主页：底部标签切换首页、淘宝商城、优惠券和个人中心，页面用 show/hide 切换
 */
public class WannooMainActivity extends BaseActivity {

    private final int[] tabIds = {R.id.wannoo_main_tab0, R.id.wannoo_main_tab1, R.id.wannoo_main_tab2, R.id.wannoo_main_tab3};
    private Fragment[] fragments;
    /**
     * Index of the visible tab. It is -1 until the first showTab, so nothing is hidden on that
     * first call.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_main);
        fragments = new Fragment[]{new IndexFragment(), new TaobaoMallFragment(), new TaobaoDiscountFragment(), newMineFragment()};
        for (int i = 0; i < tabIds.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(getRouteTab(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showTab(getRouteTab(intent));
    }

    /** 路由 ucenter 打开个人中心，其余打开第一个标签 */
    private int getRouteTab(Intent intent) {
        String url = intent.getStringExtra("URL");
        // A missing URL extra or any other route gives 0. For example, a URL whose route identify
        // is ucenter gives 3.
        return url != null && WebIdentifyName.ucenter.name().equals(WebRoute.getRouteIdentify(url)) ? 3 : 0;
    }

    /** 个人中心按 app id 选 */
    private Fragment newMineFragment() {
        if (AppName.isYyquan()) {
            return new Mine2Fragment();
        }
        if (AppName.isDaxuec()) {
            return new Mine3Fragment();
        }
        return new MineFragment();
    }

    private void showTab(int index) {
        // Selecting the visible tab again, including an onNewIntent that routes to it, does
        // nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.wannoo_main_content, fragments[index]);
        }
        // commitNow applies the change at once, so isAdded is already true the next time this
        // index is shown.
        transaction.commitNow();
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
        current = index;
    }
}
