package com.welrodex.ala.hcholdings.housekeeping;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppPreferences;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared by the tests: waits for the app's background work (its fetchers run off the main thread and
 * answer on the main looper) while running the main looper as a device would; logs the seed user in
 * and starts screens.
 */
public final class TestSupport {
    /** The seed user of the backend stand-in (password and pay password 123456). */
    public static final String SEED_MOBILE = "13800000000";

    private TestSupport() {
    }

    /** Logs the seed user in as LoginSubscriber keeps a login after the server's 0000. */
    public static void login() {
        MyApp.getInstance().userManager.updateLoginInfo(true, SEED_MOBILE, "123456");
        AppPreferences.saveLastLoginTime(MyApp.getInstance());
    }

    /** Starts the screen as the system would (created, started, resumed) and runs what it posted. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(MyApp.getInstance(), type));
    }

    /** Starts the screen that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent i) {
        try {
            return start((Class<T>) Class.forName(i.getComponent().getClassName()), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        try {
            while (System.nanoTime() < end) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }
}
