/*
 * Hosts MineAccountFragment inside the bank card screen.
 */
package com.velnemex.mine.activity.account;

import android.os.Bundle;

import com.velnemex.base.BaseActivity;
import com.velnemex.mine.R;

/**
 * 银行卡（路由 crdt）：放提现账户页
 */
public class MineCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_mine_card);
        setTitleText("银行卡");
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.wannoo_mine_card_content, new MineAccountFragment()).commitNow();
        }
    }
}
