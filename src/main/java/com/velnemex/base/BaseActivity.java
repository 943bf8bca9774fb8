/*
 * Abstract base for the app's activities. It keeps the activity as a Context, fills title-bar
 * views found by fixed ids, and plays fixed transition animations on finish and on the two start
 * methods it overrides. It also offers small helpers for input checks, snackbars, dialogs,
 * navigation and date text. Subclasses must call super.onCreate first so the context field is set
 * before helpers such as showDataErrorMustFinish use it, and onDestroy hands the same context to
 * ToolsHttp.cancel. setIndicator uses reflection on TabLayout's tab views to shrink each tab to
 * its label width.
 */
package com.velnemex.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.statusbar.StatusbarColorUtils;
import com.velnemex.base.user.message.WannooMessageHelper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and null before then; used by the dialog helper and by
     * onDestroy.
     */
    protected Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

    }

    /**
     * 销毁页面
     */
    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy() while the activity is still alive, passing the same
        // context that onCreate stored.
        ToolsHttp.cancel(context);//清除页面请求
        super.onDestroy();
    }

    /**
     * Public with a single View parameter so a layout's onClick attribute can bind to it; going
     * through onBackPressed keeps any subclass back handling in the path.
     */
    public void btnFinish(View view) {

        onBackPressed();

    }

    /**
     * 设置上方标题
     */
    protected void setTitleText(String text) {

        getTitleTextView().setText(text);

    }

    private TextView getTitleTextView() {

        // Requires the current layout to contain a view with this id, so setTitleText is only
        // usable after setContentView.
        return (TextView) findViewById(R.id.wannoo_title_text);

    }

    /**
     * 设置标题栏右侧文字及点击事件
     */
    protected void setTitleRight(String text, @Nullable View.OnClickListener listener) {

        // Same layout precondition; the view is made visible on every call, and a null listener
        // clears any earlier click handler while the text stays shown.
        TextView view = (TextView) findViewById(R.id.wannoo_title_right_text);

        view.setText(text);

        view.setVisibility(View.VISIBLE);

        view.setOnClickListener(listener);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow finish() directly to replace the system exit
        // animation with these two resources.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Called right after starting so this enter/exit pair replaces the default transition;
        // finish uses the mirrored pair.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Same transition as startActivity, applied to this overload only.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    protected void setBarDark() {
        setBarDark(true);
    }

    /**
     * 设置状态栏文字颜色
     *
     * @param dark true为黑色字体
     */
    protected void setBarDark(boolean dark) {

        StatusbarColorUtils.setBarDark(this, dark);

    }

    /**
     * 获取EditText文字，为空直接提示
     */
    protected String getEditString(EditText editText, String error) {

        // Trims before the emptiness check, so whitespace-only input counts as empty: "  ab "
        // returns "ab", and "   " returns null.
        String string = editText.getText().toString().trim();

        if (TextUtils.isEmpty(string)) {

            // On failure the error shows on the field and focus moves there; callers must treat
            // the null result as a signal to stop.
            editText.setError(error);

            editText.requestFocus();

            return null;
        }

        // Clears an error left on the field by an earlier failed call.
        editText.setError(null);

        return string;
    }

    /**
     * 短时间提示
     */
    protected void showSnackbar(View parent, String text) {

        Snackbar.make(parent, text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 跳转页面
     */
    protected void toActivity(String des) {

        ToolsSkip.toActivity(this, des);
    }

    /**
     * 自动设置刷新颜色
     */
    protected SwipeRefreshLayout initSwipe(@IdRes int id) {

        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)findViewById(id);

        // Only the colour is set here; the caller attaches its own refresh listener to the
        // returned view.
        swipeRefresh.setColorSchemeResources(R.color.wannoo_theme);

        return swipeRefresh;
    }

    protected void showDataErrorMustFinish() {

        // The dialog button finishes the activity, so the user cannot stay on a page whose data
        // failed; finish() also plays the exit animation above.
        ToolsDialog.showHintDialog(context, "数据出错啦！请返回重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                finish();
            }
        });
    }

    /**
     * 跳转到消息中心
     */
    public void btnMessage(View view) {

        WannooMessageHelper.toMessage(this);
    }

    public String getTime(Date date) {

        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // output is a zero-padded year-month-day string in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 将Tab下划线宽度设为文字宽度
     */
    public void setIndicator(TabLayout mTabLayout) {

        try {
            // Assumes the TabLayout's first child is the strip that holds one view per tab.
            LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                // Reads the private field named textView inside each tab view; if that field is
                // absent, NoSuchFieldException ends the loop and later tabs keep their layout.
                Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                mTextViewField.setAccessible(true);
                TextView mTextView;
                mTextView = (TextView) mTextViewField.get(tabView);
                tabView.setPadding(0, 0, 0, 0);
                int width = 0;
                width = mTextView.getWidth();
                // Before layout the label's width is 0, so it is measured with unspecified specs
                // (0, 0) to get its natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();

                params.width = width;
                // Centres the label-sized tab within its old width: a 200 px tab with an 80 px
                // label gets width 80 and a margin of 60 on each side, so it still takes 200 px.
                int padding = (tabView.getWidth() - width) / 2;
                params.leftMargin = padding;
                params.rightMargin = padding;

                tabView.setLayoutParams(params);
                tabView.invalidate();

            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    private float[] mCurrentPosition = new float[2];
    private PathMeasure mPathMeasure;
}
