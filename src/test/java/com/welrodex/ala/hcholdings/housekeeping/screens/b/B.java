package com.welrodex.ala.hcholdings.housekeeping.screens.b;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AddressRemoteCall;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the screens-B tests: a saved address, clicks and popups. */
final class B {
    private B() {
    }

    /** Saves an address for the seed user through the program's own address client. */
    static void saveAddress() {
        saveAddress("张三", "南山区科技园");
    }

    static void saveAddress(String name, String place) {
        new AddressRemoteCall(MyApp.getHttpClient()).query(new UserAddressObject(Arrays.asList(TestSupport.SEED_MOBILE,
                name, "13900000000", "1", "广东省", "深圳市", "南山区", "113.95", "22.54", place,
                "1", "家", "1栋101")));
    }

    /** The user's newest order as the server stores it (the orders list's first row). */
    static com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderItem newestOrder() {
        return new com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderListFetcherImpl(MyApp.getHttpClient())
                .upload(new com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ImageUploadContracts.ImageUploadRequest("1", 111))
                .getData().order.get(0);
    }

    /** The same, as JSON. */
    static String orders() {
        return new com.google.gson.Gson().toJson(newestOrder());
    }

    /** The detail of the user's newest order (its service rows) as the server stores it, as JSON. */
    static String newestDetail() {
        return new com.google.gson.Gson().toJson(new com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderDetailFetcherImpl(
                MyApp.getHttpClient()).fetch(newestOrder().getId(),
                com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.SimpleOrderDetailRet.class));
    }

    /** Opens a service's introduction as the home menu does (with its serverType) and waits for its service hours. */
    static <T extends Activity> T servicePage(Class<T> intro, int serverType) {
        return servicePage(intro, new Intent().setClassName("com.welrodex.ala.hcholdings.housekeeping", intro.getName())
                .putExtra("serverType", serverType));
    }

    /** Opens an introduction that takes no serverType and waits for its service hours. */
    static <T extends Activity> T servicePage(Class<T> intro) {
        return servicePage(intro, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), intro));
    }

    private static <T extends Activity> T servicePage(Class<T> intro, Intent start) {
        T page = Robolectric.buildActivity(intro, start).setup().get();
        TextView period = page.findViewById(com.welrodex.ala.hcholdings.housekeeping.R.id.service_period);
        until("the service page", () -> period.getText().length() > 0);
        return page;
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

    static boolean shows(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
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

    /** Submits the order form, confirms the dialog if one asks, and returns the payment screen's intent with the new order's id. */
    static Intent submitOrder(Activity order) {
        click(byText(order, "提交订单"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        if (confirm != null && confirm.isShowing()) {
            click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        until("the order to be placed", order::isFinishing);
        Intent pay = next(order, PayOrderActivity2.class);
        assertTrue(pay.getIntExtra("order_id_key", 0) > 0);
        return pay;
    }

    /** Picks the first address in ChooseAddressActivity, started for its result, and hands it back. */
    static void chooseAddress(Activity caller) {
        chooseAddress(caller, 0);
    }

    /** Picks the address in the given row of the chooser started for its result, and hands it back. */
    static void chooseAddress(Activity caller, int row) {
        org.robolectric.shadows.ShadowActivity.IntentForResult req = nextForResult(caller,
                com.welrodex.ala.hcholdings.housekeeping.activities.address_select.ChooseAddressActivity.class);
        Activity chooser = TestSupport.open(req.intent);
        RecyclerView rv = chooser.findViewById(com.welrodex.ala.hcholdings.housekeeping.R.id.chooose_address_rv);
        until("the address list", () -> rv.getAdapter().getItemCount() > row);
        clickRow(rv, row, com.welrodex.ala.hcholdings.housekeeping.R.id.address_rv_container);
        finishInto(caller, req, chooser);
    }

    /** Hands the result of the screen the caller started for a result back to it, once it finishes. */
    static void finishInto(Activity caller, org.robolectric.shadows.ShadowActivity.IntentForResult req, Activity screen) {
        until(screen.getClass().getSimpleName() + " to finish", screen::isFinishing);
        shadowOf(caller).receiveResult(req.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
