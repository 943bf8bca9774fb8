/*
 * Lists the membership levels the server offers for upgrade, each with title, remark and price.
 * Tapping one opens MineGradeUpgradeGiftActivity with the level id under request 1. When that
 * screen returns a success result, this one passes success back to its own caller and closes, so a
 * finished upgrade unwinds both screens at once.
 */
package com.velnemex.mine.activity.grade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.mine.R;
import com.velnemex.mine.adapter.AdapterMineList;
import com.velnemex.mine.info.InfoMineGradeUpgrade;
import com.velnemex.mine.port.PortMine;

import java.util.List;

/**
 * 支付升级（路由 charge）：比当前高的等级，选一个去选礼包并支付；升级成功返回 523
 */
public class MineGradeUpgradeActivity extends BaseActivity {

    private TextView mTextHint;
    private AdapterMineList<InfoMineGradeUpgrade> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_mine_grade_upgrade);
        setTitleText("升级会员");

        mTextHint = (TextView) findViewById(R.id.wannoo_mine_grade_upgrade_hint);
        // Rows reuse the generic menu item layout, with the click handler and binding supplied
        // here.
        mAdapter = new AdapterMineList<InfoMineGradeUpgrade>(R.layout.wannoo_item_mine_menu, new OnItemListener<InfoMineGradeUpgrade>() {
            @Override
            public void click(View view, int position, InfoMineGradeUpgrade data) {
                // The level id travels under the "wannooData" extra.
                startActivityForResult(new Intent(context, MineGradeUpgradeGiftActivity.class).putExtra("wannooData", data.getId()), 1);
            }
        }) {
            @Override
            protected void bind(View item, InfoMineGradeUpgrade data, int position) {
                // The icon is hidden, and the title joins the level name and remark with a dot
                // separator.
                item.findViewById(R.id.wannoo_mine_menu_icon).setVisibility(View.GONE);
                ((TextView) item.findViewById(R.id.wannoo_mine_menu_title)).setText(data.getTitle() + " · " + data.getRemark());
                ((TextView) item.findViewById(R.id.wannoo_mine_menu_remark)).setText(BaseApplication.CURRENCY + data.getPrice());
            }
        };
        RecyclerView recycler = (RecyclerView) findViewById(R.id.wannoo_mine_grade_upgrade_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(mAdapter);

        ToolsHttp.post(context, PortMine.GRADE_UPGRADE, new HttpCallback<List<InfoMineGradeUpgrade>>() {
            @Override
            public void onSuccess(int code, String msg, List<InfoMineGradeUpgrade> data) {
                mAdapter.setData(data);
                // The hint is chosen from the count after setData: an empty list means no higher
                // level is offered.
                mTextHint.setText(mAdapter.getItemCount() == 0 ? "您已是最高等级" : "选择要升级的等级");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child result that counts as success ends this
        // screen with success; only one child is started, under request 1.
        if (SkipResult.isSuccess(resultCode)) {
            setResult(SkipResult.SUCCESS);
            finish();
        }
    }
}
