package com.velnemex.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.AppTest;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.user.login.WannooLoginActivity;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.base.user.web.WannooWebActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user-centre tests' shared steps (each test starts from the stand-in's seed): open the
 * user-centre tab, find a row by its text, open the page a click started and hand its result
 * back, answer the latest dialog.
 */
public abstract class MineTest extends AppTest {

    private static final Map<Activity, Intent> OPENED = new HashMap<>();

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    /** The main activity on its user-centre tab. */
    static WannooMainActivity main() {
        WannooMainActivity main = start(WannooMainActivity.class);
        click(main, com.velnemex.base.R.id.wannoo_main_tab3);
        return main;
    }

    /** The recycler with the given id, laid out so that its rows exist. */
    static RecyclerView list(Activity activity, int id) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(id);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 6000);
        return recycler;
    }

    /** Clicks the row of the recycler that shows this text. */
    static void clickRow(RecyclerView recycler, String text) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (texts(recycler.getChildAt(i)).contains(text)) {
                recycler.getChildAt(i).performClick();
                waitHttp();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(recycler));
    }

    /** Starts the page that from started last, remembering how, for {@link #back}. */
    static <T extends Activity> T open(Activity from, Class<T> clazz) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        T page = next(from, clazz);
        OPENED.put(page, intent);
        return page;
    }

    /** Hands the page's result back to the activity that opened it. */
    static void back(Activity from, Activity page) {
        shadowOf(from).receiveResult(OPENED.get(page), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitHttp();
    }

    /** The page data of the in-app web page that from started last. */
    static ExtraWeb web(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WannooWebActivity.class.getName(), intent.getComponent().getClassName());
        return (ExtraWeb) intent.getSerializableExtra("ExtraWeb");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog. */
    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks the latest dialog's positive button. */
    static void ok() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitHttp();
    }

    /** Clicks an item of the latest list dialog. */
    static void pick(int index) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        waitHttp();
    }

    /** Whether the login page logs this user in. */
    static boolean canLogin(String phone, String password) {
        Tools.Logout();
        WannooLoginActivity page = start(WannooLoginActivity.class);
        setText(page, com.velnemex.base.R.id.wannoo_login_phone, phone);
        setText(page, com.velnemex.base.R.id.wannoo_login_password, password);
        click(page, com.velnemex.base.R.id.wannoo_login_login);
        return Tools.isLogin();
    }
}
