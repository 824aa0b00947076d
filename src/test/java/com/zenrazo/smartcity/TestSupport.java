package com.zenrazo.smartcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zenrazo.smartcity.UI.Login.Activity.LoginActivity;

import com.zenrazo.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a fresh process state for each test (the app keeps its preferences and
 * screens in statics, which a real restart clears), the stand-in server, and waiting for the
 * app's background HTTP calls to come back on the main thread.
 */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    /**
     * Clears the app's static state, as a new process would start with.
     */
    public static void resetProcess() {
        // Answers to the previous test's requests still arrive; a new process never gets them.
        for (int quiet = 0; quiet < 5; ) {
            sleep(50);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                shadowOf(Looper.getMainLooper().getQueue()).reset();
                quiet = 0;
            }
        }
        setStatic("com.zenrazo.smartcity.Util.share.SharedPreferencesHelper", "sharedPreferencesHelper", null);
        setStatic("com.zenrazo.smartcity.Util.AppConfigShared", "appConfingShared", null);
        setStatic("com.zenrazo.smartcity.Util.UserShared", "customerShared", null);
        setStatic("com.zenrazo.smartcity.Util.VersionWaringShared", "versionShared", null);
        setStatic("com.zenrazo.smartcity.Util.SharePreferenceUtils", "mSharedPreferences", null);
        ((List<?>) getStatic("com.zenrazo.smartcity.UI.Base.BaseActivity", "activityList")).clear();
        // ButterKnife blocks clicks until a posted task runs; a new process starts with them open.
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // The application object outlives a restart inside one test; a new process knows no customer.
        setField(com.zenrazo.smartcity.Application.SmartcityApplication.getInstance(), "appCustomer", null);
    }

    /**
     * Starts the stand-in server once for the test JVM and points the app at it.
     */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("smartcity.baseurl", server.baseUrl());
        }
        return server;
    }

    /**
     * Logs in through the app's login screen, as a user would, and returns the finished screen.
     */
    public static LoginActivity loginAs(String phone, String password) throws Exception {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.text_name)).setText(phone);
        ((EditText) login.findViewById(R.id.text_password)).setText(password);
        login.findViewById(R.id.mobile_sign_in_button).performClick();
        waitFor(login::isFinishing);
        return login;
    }

    /**
     * Runs the main looper until the condition holds, giving background calls up to ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            sleep(20);
        }
    }

    /**
     * Lets the main looper's clock run on by the given time.
     */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Starts the screen that the given activity asked for, as the system would.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Object getStatic(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setField(Object target, String field, Object value) {
        try {
            Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
