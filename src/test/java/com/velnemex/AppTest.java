package com.velnemex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.velnemex.base.R;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.user.login.WannooLoginActivity;

import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import stub.server.StubServer;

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

    /** Logs in through the app's login page, as the user would. */
    public static void login(String phone, String password) {
        WannooLoginActivity page = start(WannooLoginActivity.class);
        setText(page, R.id.wannoo_login_phone, phone);
        setText(page, R.id.wannoo_login_password, password);
        click(page, R.id.wannoo_login_login);
        if (!Tools.isLogin()) throw new AssertionError("login failed: " + latestToast());
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitHttp();
    }

    public static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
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

    /** The text of the last toast (ToolsToast shows MyToast's own view). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.textView1)).getText().toString();
    }
}
