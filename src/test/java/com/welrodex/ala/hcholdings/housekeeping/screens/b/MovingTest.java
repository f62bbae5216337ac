package com.welrodex.ala.hcholdings.housekeeping.screens.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2.MoveIntroductionActivity_v2;
import com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2.MoveOrderActivity_v2;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Moving house (v2): the introduction, then an order from one saved address to another. */
@RunWith(RobolectricTestRunner.class)
public class MovingTest {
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
        B.login();
        B.saveAddress("张三", "南山区科技园");
        B.saveAddress("张三", "福田区会展中心");
    }

    @Test
    public void orderFromOneAddressToAnother() {
        Intent start = new Intent().setClassName("com.welrodex.ala.hcholdings.housekeeping", MoveIntroductionActivity_v2.class.getName())
                .putExtra("serverType", 1);
        MoveIntroductionActivity_v2 intro = Robolectric.buildActivity(MoveIntroductionActivity_v2.class, start).setup().get();
        TextView period = intro.findViewById(R.id.service_period);
        B.until("the service page", () -> period.getText().length() > 0);
        B.click(intro.findViewById(R.id.buttonSubscribe));
        MoveOrderActivity_v2 order = B.open(B.next(intro, MoveOrderActivity_v2.class));
        B.click(order.findViewById(R.id.order_item6));
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        B.click(order.findViewById(R.id.move_order_item3));
        B.chooseAddress(order, 0);
        B.click(order.findViewById(R.id.move_order_item4));
        B.chooseAddress(order, 1);
        String from = ((TextView) order.findViewById(R.id.ret_address1).findViewById(R.id.rv_address_subtitle)).getText().toString();
        String to = ((TextView) order.findViewById(R.id.ret_address2).findViewById(R.id.rv_address_subtitle)).getText().toString();
        assertTrue(from + " / " + to, !from.equals(to));
        B.click(B.byText(order, "提交订单"));
        B.until("the order to be placed", order::isFinishing);
        assertEquals(1, B.next(order, PayOrderActivity2.class).getIntExtra("order_type_key", 0));
    }
}
