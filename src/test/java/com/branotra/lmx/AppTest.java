package com.branotra.lmx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


/** What the tests share: the backend stand-in is up, and the app's threads are waited for. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Ends each started activity and waits for the app's working threads (not its idle loopers), so that none posts into the next test. */
    @After
    public void destroyStarted() throws InterruptedException {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
        long end = System.currentTimeMillis() + 5000;
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            String stack = Arrays.toString(thread.getValue());
            if (thread.getKey() != Thread.currentThread() && stack.contains("com.branotra.lmx.") && !stack.contains("nativePollOnce")) {
                thread.getKey().join(Math.max(1, end - System.currentTimeMillis()));
            }
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main thread until the condition holds, while the app's other threads work. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void signIn(String phone) {
        context().getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("iphone", phone).commit();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    /** The controller of an activity that start() made, to take it through its lifecycle. */
    protected static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        return null;
    }

    /** The class name of the activity that the given one asked to start next. */
    protected static String nextClass(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    protected static WebView web(Activity activity, int id) {
        return (WebView) activity.findViewById(id);
    }

    /** The page starts loading: the WebViewClient is told. */
    protected static void pageStarted(Activity activity, int id, String url) {
        WebView view = web(activity, id);
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
    }

    protected static String loaded(Activity activity, int id) {
        return shadowOf(web(activity, id)).getLastLoadedUrl();
    }

    /** The object a web page reaches as "nativeMethod". */
    protected static Object bridge(Activity activity, int id) {
        return shadowOf(web(activity, id)).getJavascriptInterface("nativeMethod");
    }

    /** Taps a link of the page: the WebViewClient decides where it goes. */
    protected static void followLink(Activity activity, int id, String url) {
        WebView view = web(activity, id);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    protected static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity that the given one asked to start next, or null. */
    protected static Intent next(Activity activity) {
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }
}
