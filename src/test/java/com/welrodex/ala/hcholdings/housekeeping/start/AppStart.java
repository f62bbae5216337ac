package com.welrodex.ala.hcholdings.housekeeping.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The start (README): `mvn -B -ntp -Pstart test` runs the app in Robolectric, its host here, with the
 * backend stand-in, and prints each screen's activity and visible texts as they come; -Dlaunch=later
 * starts it as after a first launch. It does the host's part only: Robolectric creates MyApp from the
 * manifest, this starts the launcher activity, runs the main looper in step with the clock, and starts
 * each activity that the app starts from its intent, pausing the one below as the system does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final long STEP_MS = 50;
    private static final long QUIET_MS = 3000;
    private static final long LIMIT_MS = 60000;

    @Test
    public void start() throws Exception {
        BackendServer.start();
        try {
            launch("later".equals(System.getProperty("launch")), System.out);
        } finally {
            BackendServer.stop();
        }
    }

    /**
     * Launches the app and runs it until no screen changes for three seconds (a minute at most);
     * returns the activities started, in order.
     */
    public static List<Activity> launch(boolean later, PrintStream out) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        out.println(later ? "-- later launch (the first launch is done)" : "-- first launch");
        if (later) {
            // As a previous run would have left it.
            AppPreferences.setFirstLaunchDone(app);
        }
        List<Activity> started = new ArrayList<>();
        ActivityController<? extends Activity> top =
                start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, started, out);
        String shown = null;
        int toasts = 0;
        long quiet = 0;
        for (long t = 0; t < LIMIT_MS && quiet < QUIET_MS; t += STEP_MS) {
            Thread.sleep(STEP_MS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            quiet += STEP_MS;
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; quiet = 0, shown = null) {
                top = start(next, top, started, out);
            }
            for (List<Toast> shownToasts = shadowOf(app).getShownToasts(); toasts < shownToasts.size(); toasts++) {
                out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            }
            String texts = texts(top.get());
            if (!texts.equals(shown)) {
                out.println("   " + (texts.isEmpty() ? "(no text)" : texts));
                shown = texts;
                quiet = 0;
            }
        }
        return started;
    }

    private static ActivityController<? extends Activity> start(Intent intent, ActivityController<? extends Activity> below,
                                                               List<Activity> started, PrintStream out) throws Exception {
        if (intent.getComponent() == null) {
            out.println("-- not a screen of the app, left unanswered: " + intent.getAction());
            return below;
        }
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        started.add(controller.get());
        out.println("== " + intent.getComponent().getShortClassName());
        if (below != null) {
            below.stop();
            if (below.get().isFinishing()) {
                below.destroy();
            }
        }
        return controller;
    }

    /** The texts of the TextViews shown on the activity's screen, in view order. */
    public static String texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
