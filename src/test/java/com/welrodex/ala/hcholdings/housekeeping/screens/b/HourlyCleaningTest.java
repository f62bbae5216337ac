package com.welrodex.ala.hcholdings.housekeeping.screens.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.ByHourOrderActivityV2;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.ByHourWorkerIntroductionActivityV2;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ItemPicker;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hourly cleaning (v2): the introduction from the server, then an order that leads to payment. */
@RunWith(RobolectricTestRunner.class)
public class HourlyCleaningTest {
    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @Before
    public void seed() throws Exception {
        BackendServer.reset();
    }

    @Test
    public void introThenOrderOpensPayment() {
        B.login();
        B.saveAddress();
        Intent start = new Intent().setClassName("com.welrodex.ala.hcholdings.housekeeping",
                ByHourWorkerIntroductionActivityV2.class.getName()).putExtra("serverType", 2);
        ByHourWorkerIntroductionActivityV2 intro = Robolectric.buildActivity(ByHourWorkerIntroductionActivityV2.class, start).setup().get();
        TextView period = intro.findViewById(R.id.service_period);
        B.until("the service page", () -> period.getText().length() > 0);
        assertEquals("08:00-20:00", period.getText().toString());

        B.click(intro.findViewById(R.id.buttonSubscribe));
        ByHourOrderActivityV2 order = B.open(B.next(intro, ByHourOrderActivityV2.class));
        B.click(order.findViewById(R.id.order_item5));
        ((ItemPicker) B.popup().getContentView().findViewById(R.id.hour_picker)).setValue(1);
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        assertEquals("3小时", ((TextView) order.findViewById(R.id.selected_time)).getText().toString());
        B.click(order.findViewById(R.id.order_item6));
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        B.click(order.findViewById(R.id.ret_address));
        B.chooseAddress(order);
        assertTrue(((TextView) order.findViewById(R.id.rv_address_title)).getText().toString().contains("张三"));

        B.click(B.byText(order, "提交订单"));
        B.until("the order to be placed", order::isFinishing);
        Intent pay = B.next(order, PayOrderActivity2.class);
        assertTrue(pay.getIntExtra("order_id_key", 0) > 0);
    }
}
