/*
 * Walks the hourly cleaning screens in two versions and checks one case where a login result
 * reaches the introduction before its content loads. Login and the saved address are set up inside
 * each test rather than before all of them, because the offline test has to log in only after its
 * screen has started. The v2 path ends at the payment intent and needs a positive order id; the v1
 * path is checked against the stored orders' text. The two paths' hours and amounts fit the same
 * rate: 3 hours for 120.00 and 4 hours for 160.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.ByHourOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.ByHourWorkerIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.ByHourOrderActivityV2;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.ByHourWorkerIntroductionActivityV2;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ItemPicker;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Hourly cleaning (v2, and v1): the introduction from the server, then an order that leads to payment (v1: that the server stores). */
@RunWith(RobolectricTestRunner.class)
public class HourlyCleaningTest extends BackendTest {
    @Test
    public void introThenOrderOpensPayment() {
        TestSupport.login();
        B.saveAddress();
        // The v2 introduction is opened with serverType 2.
        ByHourWorkerIntroductionActivityV2 intro = B.servicePage(ByHourWorkerIntroductionActivityV2.class, 2);
        assertEquals("08:00-20:00", ((TextView) intro.findViewById(R.id.service_period)).getText().toString());

        B.click(intro.findViewById(R.id.buttonSubscribe));
        ByHourOrderActivityV2 order = TestSupport.open(B.next(intro, ByHourOrderActivityV2.class));
        // Setting the hour picker to value 1 makes the form show 3小时 and a total of 120.00, 40 per
        // hour; OrderRulesTest shows that confirming the unchanged picker gives 2 hours.
        B.click(order.findViewById(R.id.order_item5));
        ((ItemPicker) B.popup().getContentView().findViewById(R.id.hour_picker)).setValue(1);
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        assertEquals("3小时", ((TextView) order.findViewById(R.id.selected_time)).getText().toString());
        assertEquals("合计金额：￥ 120.00", ((TextView) order.findViewById(R.id.total_amount)).getText().toString());
        // The start time is confirmed with its default.
        B.click(order.findViewById(R.id.order_item6));
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        B.click((android.view.View) B.byText(order, "服务地址").getParent());
        B.chooseAddress(order);
        // The chosen address's title must hold 张三, the name on the address saved in this test.
        assertTrue(((TextView) order.findViewById(R.id.rv_address_title)).getText().toString().contains("张三"));

        B.click(B.byText(order, "提交订单"));
        B.until("the order to be placed", order::isFinishing);
        Intent pay = B.next(order, PayOrderActivity2.class);
        // A positive order_id_key shows the order received an id before payment opened.
        assertTrue(pay.getIntExtra("order_id_key", 0) > 0);
    }

    @Test
    public void loginResultBeforeTheIntroLoadsPlacesNoOrder() {
        // a recreated screen gets the login result while its intro is still unread (here offline)
        ConnectivityManager cm = (ConnectivityManager) MyApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the introduction's request cannot complete, so its content stays
        // unread.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Started directly with the serverType extra rather than through servicePage, which the
        // other tests use.
        ByHourWorkerIntroductionActivityV2 intro = TestSupport.start(ByHourWorkerIntroductionActivityV2.class,
                new Intent(MyApp.getInstance(), ByHourWorkerIntroductionActivityV2.class).putExtra("serverType", 2));
        // The login comes after the screen is up, the order a recreated screen meets.
        TestSupport.login();
        // onActivityResult is protected on Activity, so the test calls it by reflection, passing
        // request code 72, RESULT_OK and no data.
        ReflectionHelpers.callInstanceMethod(intro, "onActivityResult", ClassParameter.from(int.class, 72),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        // Nothing may be started: with the introduction unread, a login result must not lead on to
        // the order form.
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void firstVersionIntroThenOrderIsStored() {
        TestSupport.login();
        B.saveAddress();
        ByHourWorkerIntroductionActivity intro = B.servicePage(ByHourWorkerIntroductionActivity.class);
        // The first version shows the period behind a label, unlike v2's bare times.
        assertEquals("服务时段 08:00-20:00", ((TextView) intro.findViewById(R.id.service_period)).getText().toString());
        B.click(intro.findViewById(R.id.intro_fab));
        ByHourOrderActivity order = TestSupport.open(B.next(intro, ByHourOrderActivity.class));
        // One step of "+" from the default gives 4小时.
        B.click(B.byText(order, "+"));
        assertEquals("4小时", ((TextView) order.findViewById(R.id.show_work_time_tv)).getText().toString());
        B.click(order.findViewById(R.id.order_item5));
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        B.click((android.view.View) B.byText(order, "服务地址").getParent());
        B.chooseAddress(order);
        assertTrue(((TextView) order.findViewById(R.id.rv_address_title)).getText().toString().contains("张三"));
        B.click(order.findViewById(R.id.test_iv));
        B.until("the order to be placed", order::isFinishing);
        String orders = B.orders();
        // The money check is a prefix, so 160 followed by decimals, as in 160.00, also matches.
        assertTrue(orders, orders.contains("\"order_type\":2") && orders.contains("\"money\":\"160"));
    }
}
