package com.velnemex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.user.login.WannooLoginActivity;
import com.velnemex.base.user.web.WannooWebActivity;
import com.velnemex.mall.UI.GoodsDetailActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs in this JVM, the app starts from its manifest,
 * and each test drives the app's own screens against it.
 */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {

    /**
     * Starts the server stand-in before Robolectric's sandbox exists, and loads it outside the
     * sandbox, so one server serves every test class.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            StubServer.start();
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stub.server").build();
        }
    }

    /** Each test starts from the stand-in's seed. */
    @Before
    public void resetServer() {
        StubServer.reset();
    }

    /** Runs the main looper until every request has finished and its callbacks have run. */
    public static void waitHttp() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (dispatcher.runningCallsCount() == 0) return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new AssertionError("requests did not finish");
    }

    public static <T extends Activity> T start(Class<T> clazz) {
        return start(clazz, new Intent());
    }

    public static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
        waitHttp();
        return controller.get();
    }

    /** Starts the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> clazz) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !clazz.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + clazz.getSimpleName() + " but started " + intent);
        }
        return start(clazz, intent);
    }

    /** Hands child's result back to the parent that started it for a result. */
    public static void back(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitHttp();
    }

    /** Fills in the app's login page and taps login, as the user would. */
    public static WannooLoginActivity loginWith(String phone, String password) {
        return loginWith(start(WannooLoginActivity.class), phone, password);
    }

    /** Fills in this login page (one the app started) and taps login. */
    public static WannooLoginActivity loginWith(WannooLoginActivity page, String phone, String password) {
        setText(page, R.id.wannoo_login_phone, phone);
        setText(page, R.id.wannoo_login_password, password);
        click(page, R.id.wannoo_login_login);
        return page;
    }

    /** Logs in through the app's login page. */
    public static void login(String phone, String password) {
        loginWith(phone, password);
        if (!Tools.isLogin()) throw new AssertionError("login failed: " + latestToast());
    }

    /** The goods detail page is what from started last, for these goods. */
    public static void assertGoodsDetail(Activity from, String goodsId) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(goodsId, intent.getStringExtra("goodsId"));
    }

    /** The page data of the in-app web page that from started last. */
    public static ExtraWeb web(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WannooWebActivity.class.getName(), intent.getComponent().getClassName());
        return (ExtraWeb) intent.getSerializableExtra("ExtraWeb");
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitHttp();
    }

    public static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The drawable resource the image view with this id shows. */
    public static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the view out 1080 wide and tall enough for every row, so lists bind all their items. */
    public static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        return view;
    }

    /** The activity's window, laid out. */
    public static View layout(Activity activity) {
        return layout(activity.getWindow().getDecorView());
    }

    /** The recycler with this id, laid out so that its rows exist. */
    public static RecyclerView list(Activity activity, int id) {
        return layout((RecyclerView) activity.findViewById(id));
    }

    /** The view of the activity's fragment of this class. */
    public static View fragment(Activity activity, Class<?> clazz) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (clazz.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + clazz);
    }

    /** The shown view whose text is text, or null. */
    public static View find(View view, String text) {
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

    /** The shown view whose text is text: it must be there. */
    public static View view(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        return view;
    }

    /** Lays the activity's window out, then finds the shown view whose text is text. */
    public static View view(Activity activity, String text) {
        return view(layout(activity), text);
    }

    /** The list row (a RecyclerView's child) that shows text. */
    public static View row(View root, String text) {
        View view = view(root, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    public static View row(Activity activity, String text) {
        return row(layout(activity), text);
    }

    /** Clicks the row that shows text. */
    public static void clickRow(View root, String text) {
        row(root, text).performClick();
        waitHttp();
    }

    /** Clicks the view showing text, or its nearest clickable parent. */
    public static void clickText(View root, String text) {
        View view = view(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        waitHttp();
    }

    public static void clickText(Activity activity, String text) {
        clickText(layout(activity), text);
    }

    /** The message of the latest dialog. */
    public static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses the positive button of the dialog shown last. */
    public static void dialogOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitHttp();
    }

    /** Every text the view shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Gives the device a fingerprint sensor with one enrolled finger. */
    public static ShadowFingerprintManager fingerprintSensor() {
        ShadowFingerprintManager sensor = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    /** The text of the last toast (ToolsToast shows MyToast's own view). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.textView1)).getText().toString();
    }
}
