package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;

/** What the screen tests of part A (and of the other version) share: posts to the backend stand-in, the SMS the user reads, texts. */
public final class A {
    private A() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void waitToast(String text) {
        TestSupport.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks the positive button of the dialog shown last and lets its handler run. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Hands a CLEAR_TOP intent for home to the running home as the system does: its launch mode must let the existing home take it. */
    static HomeActivity2 toHome(ActivityController<HomeActivity2> home, Intent i) throws Exception {
        org.junit.Assert.assertNotEquals(ActivityInfo.LAUNCH_MULTIPLE, home.get().getPackageManager().getActivityInfo(i.getComponent(), 0).launchMode);
        while (Shadows.shadowOf(home.get()).getNextStartedActivity() != null) { // what was started before
        }
        home.newIntent(i);
        ShadowLooper.idleMainLooper();
        return home.get();
    }

    public static Intent waitNext(Activity a) {
        Intent[] next = new Intent[1];
        TestSupport.waitFor("next screen", () -> (next[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Posts a form to the backend stand-in as the app does (a fresh token each call); returns the reply. */
    public static JsonObject post(String path, String form) {
        try {
            if (!path.equals("oauth/get_token")) {
                form += "&source=2&token=" + post("oauth/get_token", "appid=test").getAsJsonObject("data").get("token").getAsString();
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://backend.example/api2/" + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The seed user's nurse order (no address needed), started at subTime (epoch s); paid from the balance when asked. */
    public static int order(long subTime, boolean paid) {
        int id = post("order/add_order", "mobile=" + TestSupport.SEED_MOBILE + "&order_type=5&hospital=1&realname=Li&cellphone=13800000001&sub_time=" + subTime)
                .get("data").getAsInt();
        if (paid) {
            String payNo = post("order/pay_info", "mobile=" + TestSupport.SEED_MOBILE + "&order_type=5&id=" + id).getAsJsonObject("data").get("pay_no").getAsString();
            String prepay = post("pay/index", "mobile=" + TestSupport.SEED_MOBILE + "&pay_type=account&coupon_id=null&order_id=" + id + "&pay_no=" + payNo)
                    .getAsJsonObject("data").getAsJsonObject("app_pay").get("prepayid").getAsString();
            post("pay/account_pay", "mobile=" + TestSupport.SEED_MOBILE + "&paypwd=123456&prepayid=" + prepay);
        }
        return id;
    }

    /** Runs the action and returns the SMS code the backend stand-in sends the phone (it logs it). */
    public static String sms(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        Pattern p = Pattern.compile("SMS code (\\d{6})");
        Matcher[] m = new Matcher[1];
        try {
            action.run();
            TestSupport.waitFor("the SMS", () -> (m[0] = p.matcher(seen.toString())).find());
        } finally {
            System.setOut(out);
        }
        return m[0].group(1);
    }
}
