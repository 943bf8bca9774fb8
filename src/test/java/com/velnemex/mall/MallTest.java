package com.velnemex.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.AppTest;
import com.velnemex.mall.UI.Buy9580SpecDialog;
import com.velnemex.mall.UI.GoodsDetailActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import stub.server.MallApi;
import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the mall tests: fresh stand-in state, find and click views by text, dialogs, results. */
public abstract class MallTest extends AppTest {

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    /** The order is paid by the billing service (not in this program) and ships at once. */
    static void payByTest(String orderSn) {
        synchronized (StubServer.class) {
            MallApi.orderBySn(orderSn).status = "2";
        }
    }

    /** Lays out the activity's window, then finds the shown view whose text is text. */
    static View find(Activity activity, String text) {
        View root = layout(activity);
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        return view;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view showing text, or its nearest clickable parent. */
    static void clickText(Activity activity, String text) {
        View view = find(activity, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        waitHttp();
    }

    static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return root;
    }

    /** The list row (a RecyclerView's child) that shows text. */
    static View row(Activity activity, String text) {
        View view = find(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    static String texts(Activity activity) {
        return texts(layout(activity)).toString();
    }

    /** Presses the positive button of the dialog shown last. */
    static void dialogOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitHttp();
    }

    /** Hands child's result back to the parent that started it for a result. */
    static void back(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitHttp();
    }

    static GoodsDetailActivity detail(String goodsId) {
        return start(GoodsDetailActivity.class, new Intent().putExtra("goodsId", goodsId));
    }

    /** Opens the goods' spec choice from its detail page and picks these values. */
    static Buy9580SpecDialog spec(String goodsId, String... values) {
        GoodsDetailActivity detail = detail(goodsId);
        click(detail, R.id.buy9580_layout_spec);
        Buy9580SpecDialog spec = next(detail, Buy9580SpecDialog.class);
        for (String value : values) clickText(spec, value);
        return spec;
    }
}
