/*
 * Hosts MallCenterFragment in a container view under the member center title; the fragment
 * supplies all of the screen's content.
 */
package com.velnemex.mall.UI;

import android.os.Bundle;

import com.valravio.tools.ToolsFragment;
import com.velnemex.base.BaseActivity;
import com.velnemex.mall.R;

/**
 * 会员中心页面
 */
public class MallCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_fragment);
        setTitleText("会员中心");
        ToolsFragment.addFragment(this, new MallCenterFragment(), R.id.mall_fragment_container);
    }
}
