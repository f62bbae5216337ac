package com.welrodex.ala.hcholdings.housekeeping.screens.b;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AddressRemoteCall;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppPreferences;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the screens-B tests: the user's login, a saved address, clicks and popups. */
final class B {
    private B() {
    }

    /** Logs the seed user in as LoginSubscriber does after the server's 0000. */
    static void login() {
        MyApp.getInstance().userManager.updateLoginInfo(true, "13800000000", "123456");
        AppPreferences.saveLastLoginTime(MyApp.getInstance());
    }

    /** Saves an address for the seed user through the program's own address client. */
    static void saveAddress() {
        saveAddress("张三", "南山区科技园");
    }

    static void saveAddress(String name, String place) {
        new AddressRemoteCall(MyApp.getHttpClient()).query(new UserAddressObject(Arrays.asList("13800000000",
                name, "13900000000", "1", "广东省", "深圳市", "南山区", "113.95", "22.54", place,
                "1", "家", "1栋101")));
    }

    /** Runs the main looper on past the app's 200 ms click delays. */
    static void settle() {
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Waits for the app's fetches while the fake clock moves on, so delayed posts run too. */
    static void until(String what, java.util.concurrent.Callable<Boolean> condition) {
        TestSupport.waitFor(what, () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    static void click(View v) {
        v.performClick();
        settle();
    }

    /** The view showing the text, as the user finds a button by its word. */
    static View byText(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        org.junit.Assert.assertFalse("no view shows " + text, found.isEmpty());
        return found.get(0);
    }

    static PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks the row of a RecyclerView once the looper has laid it out. */
    static void clickRow(RecyclerView rv, int position) {
        clickRow(rv, position, 0);
    }

    /** Clicks a view (or the whole row when id is 0) in a row of a RecyclerView once it is laid out. */
    static void clickRow(RecyclerView rv, int position, int id) {
        until("row " + position + " to show its view", () -> id == 0 || row(rv, position).findViewById(id) != null);
        View row = row(rv, position);
        click(id == 0 ? row : row.findViewById(id));
    }

    /** The row of a RecyclerView, laid out as a screen would. */
    static View row(RecyclerView rv, int position) {
        until("row " + position, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 2000);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen of the given class that was started (screens started for a result come first in the queue). */
    static Intent next(Activity a, Class<?> screen) {
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            if (screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError("no " + screen.getSimpleName() + " started from " + a.getClass().getSimpleName());
    }

    /** The next screen of the given class that was started for a result. */
    static org.robolectric.shadows.ShadowActivity.IntentForResult nextForResult(Activity a, Class<?> screen) {
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult(); r != null;
                r = shadowOf(a).getNextStartedActivityForResult()) {
            if (screen.getName().equals(r.intent.getComponent().getClassName())) {
                return r;
            }
        }
        throw new AssertionError("no " + screen.getSimpleName() + " started for a result from " + a.getClass().getSimpleName());
    }

    /** Starts the screen that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent i) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the first address in ChooseAddressActivity, started for its result, and hands it back. */
    static void chooseAddress(Activity caller) {
        chooseAddress(caller, 0);
    }

    /** Picks the address in the given row of the chooser started for its result, and hands it back. */
    static void chooseAddress(Activity caller, int row) {
        org.robolectric.shadows.ShadowActivity.IntentForResult req = nextForResult(caller,
                com.welrodex.ala.hcholdings.housekeeping.activities.address_select.ChooseAddressActivity.class);
        Activity chooser = open(req.intent);
        RecyclerView rv = chooser.findViewById(com.welrodex.ala.hcholdings.housekeeping.R.id.chooose_address_rv);
        until("the address list", () -> rv.getAdapter().getItemCount() > row);
        clickRow(rv, row, com.welrodex.ala.hcholdings.housekeeping.R.id.address_rv_container);
        until("the chooser to finish", chooser::isFinishing);
        shadowOf(caller).receiveResult(req.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }
}
