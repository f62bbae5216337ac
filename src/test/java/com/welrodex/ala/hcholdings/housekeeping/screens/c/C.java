package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2.OrderDetailActivity2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import backend.BackendServer;

/** Steps the screen tests share: logging in as the login screen does, finding views, the next screen. */
public final class C {
    private C() {
    }

    /** As LoginSubscriber does on a good login: the local login state, then the account info (pay password flag). */
    public static void login() {
        TestSupport.login();
        MyApp.getInstance().requestUserInfo();
        TestSupport.waitFor("account info", () -> MyApp.getInstance().userManager.hasPayPwd());
    }

    /** The intent a screen's caller sends, from a host activity (start(host) calls the screen's own start method). */
    static Intent intentFrom(java.util.function.Consumer<BaseActivity> start) {
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        start.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The v2 detail of cleaning order id, opened as the order list opens it, once its right button reads rightButton. */
    static Activity detailV2(int id, String rightButton) {
        return detailV2(id, 2, rightButton);
    }

    static Activity detailV2(int id, int type, String rightButton) {
        final Activity a = Robolectric.buildActivity(OrderDetailActivity2.class,
                intentFrom(host -> OrderDetailActivity2.start(host, id, 0, type))).setup().get();
        TestSupport.waitFor("detail", () -> rightButton.equals(((TextView) a.findViewById(R.id.right_button)).getText().toString()));
        return a;
    }

    /** Clicks the positive button of the dialog shown last (framework or support AlertDialog). */
    static void confirm() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    /**
     * Does the steps while the backend stand-in is stopped, as when the server does not answer, until done holds,
     * and gives what reached the main thread's uncaught-exception handler meanwhile (where a device crashes), or
     * null. The token is fetched first, so only the steps' own calls meet the stopped server; the stand-in starts
     * again and the handler is put back even when a step fails.
     */
    public static Throwable crashWithServerDown(Runnable steps, Callable<Boolean> done) throws Exception {
        MyApp.getInstance().tokenRequester.requestTokenSynchronously();
        Throwable[] crash = new Throwable[1];
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        BackendServer.stop();
        try {
            steps.run();
            TestSupport.waitFor("the end of the call", () -> crash[0] != null || done.call());
        } finally {
            main.setUncaughtExceptionHandler(old);
            BackendServer.start();
        }
        return crash[0];
    }

    /** The texts of the shown TextViews under root, joined by '|'. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        if (root instanceof android.widget.TextView && root.isShown()) {
            sb.append(((android.widget.TextView) root).getText()).append('|');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The shown view under root whose text is the text, or null; a click on it bubbles to clickable parents as a tap would. */
    static View viewWithText(View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown() && text.contentEquals(((android.widget.TextView) root).getText())) {
            View v = root;
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The first view of the type under root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Whether the activity has started a screen whose class name ends with the name (consumes the intents seen). */
    static boolean started(Activity a, String name) {
        return next(a, name) != null;
    }

    /** The next intent the activity started for a screen whose class name ends with the name, or null. */
    static Intent next(Activity a, String name) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith(name)) {
                return i;
            }
        }
        return null;
    }
}
