/*
 * Search screen that reads a keyword from an edit box and keeps a newest-first keyword history in
 * SPUtil under "SEARCH_KER", shown as tappable labels in a flow layout. Submitting from the
 * keyboard's editor action, or tapping a history label, opens a result list chosen by the
 * "AC_TYPE" extra with request code 999. When that list returns, onActivityResult rebuilds the
 * labels from storage. The right-hand search button instead routes a URL or hands the keyword back
 * to the caller, then closes. onCreate must run initView before initData, because initData fills
 * mHistoryFlow.
 */
package com.velnemex.base.user.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.customview.FlowLayout;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsKeyboard;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.sputil.SPUtil;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.web.WebRoute;

import java.util.ArrayList;
import java.util.List;

public class WannooSearchActivity2 extends BaseActivity {
    private EditText mEdit;
    private String strSearch;
    private ToolsKeyboard keyboard;
    private FlowLayout mHistoryFlow, mHotFlow;
    private ImageView mImgDelete;
    private String mActype;
    /**
     * Scratch list that saveHistory clears and refills on each call before writing it back to
     * storage.
     */
    private List<String> keyList = new ArrayList<String>();

    @Override
    protected void onResume() {
        super.onResume();
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wannoo_activity_search2);

        Intent intent = getIntent();
        // "taobao" selects the Taobao result list; any other value, including a missing extra
        // (null), selects the mall list.
        mActype = intent.getStringExtra("AC_TYPE");
        initView();
        initData();

        // Created after the views are set up; hideKeyboard depends on it, and it is only reached
        // from clicks made after onCreate.
        keyboard = new ToolsKeyboard(WannooSearchActivity2.this);

    }

    /**
     * 添加历史搜索记录
     */
    private void initData() {
        // Clears the old labels first, so repeated calls after each return from a result list do
        // not duplicate them.
        mHistoryFlow.removeAllViews();
        // The stored order is newest first, so the labels appear in that order.
        List<String> list = (ArrayList<String>) SPUtil.getDataList("SEARCH_KER");
        L.e("initData" + list);
        for (int i = 0; i < list.size(); i++) {
            TextView textView = buildLabel(list.get(i));
            mHistoryFlow.addView(textView);
        }

    }

    private void initView() {
        mEdit = (EditText) findViewById(R.id.wannoo_search_edit); // 搜索edit
        mImgDelete = (ImageView) findViewById(R.id.img_delete);
        View mClear = findViewById(R.id.wannoo_search_clear); // EditText清空按钮

        mHistoryFlow = (FlowLayout) findViewById(R.id.history_flowlayout);
        mHotFlow = (FlowLayout) findViewById(R.id.hot_flowlayout);
        mHistoryFlow.setFlow(true);
        mHotFlow.setFlow(true);

        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEdit.setText("");
            }
        });


        // 搜索
        TextView mBtnSearch = (TextView) findViewById(R.id.wannoo_search__right); // 搜索组件
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSearch();
            }
        });

        mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes an empty list back rather than removing the key, then clears the visible
                // labels to match.
                List<String> list = (ArrayList<String>) SPUtil.getDataList("SEARCH_KER");
                list.clear();
                L.e("initData" + list);
                SPUtil.setDataList("SEARCH_KER", list);
                mHistoryFlow.removeAllViews();

            }
        });

        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                String text = mEdit.getText().toString().trim();
                // Returning false leaves the action to the default editor handling, so nothing is
                // saved or opened for blank input.
                if (TextUtils.isEmpty(text)) {
                    // 文字不可以为空
                    return false;
                }
                L.e("initData" + text);

                // Saved before the result list opens, so the refresh in onActivityResult already
                // shows this keyword at the front.
                saveHistory(text);

                Intent intent = new Intent();
                intent.putExtra("SEARCH_KER", text);

                if (TextUtils.equals(mActype, "taobao")) {
                    intent.setClassName(Tools.getApplicationId(), "com.velnemex.wsm9580.index.taobao.TaobaoSearchListActivity");
                    // Request code 999 is the one onActivityResult checks to refresh the history.
                    startActivityForResult(intent, 999);
                } else {
                    intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    startActivityForResult(intent, 999);
                }

                return true;
            }
        });

    }


    /**
     * Moves the key to the front of the stored history. Example: stored [b, a, c] with key "a"
     * copies to [b, a, c], removes index 1 to give [b, c], then inserts at 0 to give [a, b, c].
     * Only the first match is removed.
     */
    private void saveHistory(String key) {
        keyList.clear();
        // 保存key
        List<String> list = (ArrayList<String>) SPUtil.getDataList("SEARCH_KER");
        keyList.addAll(list);

        if (list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {

                if (!TextUtils.isEmpty(key) && TextUtils.equals(list.get(i), key)) {
                    keyList.remove(i);
                    break;
                }
            }
            keyList.add(0, key);
        } else {
            if (!TextUtils.isEmpty(key)) {
                keyList.add(0, key);
            }
        }

        SPUtil.setDataList("SEARCH_KER", keyList);
    }


    /**
     * 点击搜索
     */
    private void btnSearch() {
        String search_str = getSearchStr(); // 获取搜索key

        if (!TextUtils.isEmpty(search_str)) {
            // Text that WebRoute treats as an HTTP address is opened through ToolsSkip instead of
            // being returned as a keyword.
            if (WebRoute.isHttp(search_str)) {
                ToolsSkip.toActivityByUrl(context, search_str);
            } else {
                if (TextUtils.equals(search_str, strSearch)) {
                    // 相同不传递了
                } else {
                    // 搜索
                    final Intent intent = new Intent();
                    intent.putExtra("wannooData", search_str);
                    // Hands the keyword back to the activity that started this screen under
                    // "wannooData". This path does not add the keyword to the history.
                    setResult(SkipResult.SUCCESS, intent);
                }
            }
        }

        // 隐藏键盘
        hideKeyboard();
        // 关闭页面
        finish();
    }

    // 获取搜索内容
    private String getSearchStr() {
        return mEdit.getText().toString().trim();
    }

    protected void hideKeyboard() {
        keyboard.hideKeyboard();
    }

    private TextView buildLabel(final String text) {
        final TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        textView.setPadding(
                (int) dpToPx(12),
                (int) dpToPx(4),
                (int) dpToPx(12),
                (int) dpToPx(4));
        textView.setBackgroundResource(R.drawable.wannoo_circle_stroke_grey);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fills the edit box with the label's keyword. Unlike the editor action, it does
                // not reorder the history, and it adds a "title" extra.
                mEdit.setText(text);
                Intent intent = new Intent();
                intent.putExtra("SEARCH_KER", text);
                intent.putExtra("title", "更多商品");

                if (TextUtils.equals(mActype, "taobao")) {
                    intent.setClassName(Tools.getApplicationId(), "com.velnemex.wsm9580.index.taobao.TaobaoSearchListActivity");
                    startActivityForResult(intent, 999);
                } else {
                    intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    startActivityForResult(intent, 999);
                }
            }
        });

        return textView;
    }

    private float dpToPx(float dp) {
        // Converts using the screen density. For example, at density 2.0, 12 dp gives 24.0 px,
        // which buildLabel truncates to an int.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 返回后刷新历史记录
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        L.e("initData" + data);
        // Other request codes leave the labels unchanged; a refresh happens whatever result code
        // the list returns.
        if (requestCode == 999) {
            initData();
        }
    }
}
