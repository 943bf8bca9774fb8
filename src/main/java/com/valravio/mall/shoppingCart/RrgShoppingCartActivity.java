/*
 * Shows the shopping cart page: sets the title and places a RrgShoppingCartFragment2 into the
 * layout's fragment container.
 */
package com.valravio.mall.shoppingCart;

import android.os.Bundle;

import com.valravio.mall.R;
import com.valravio.tools.ToolsFragment;
import com.velnemex.base.BaseActivity;

/**
 * 购物车页面
 */
public class RrgShoppingCartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first, so mall_fragment_container exists when the fragment
        // transaction runs.
        setContentView(R.layout.mall_activity_fragment);
        setTitleText("购物车");
        ToolsFragment.addFragment(this, new RrgShoppingCartFragment2(), R.id.mall_fragment_container);
    }
}
