/*
 * Orders moving house in two versions, each taking its start and end from the two addresses saved
 * before every test. Both forms choose address index 0 for the start row and 1 for the end row, so
 * the two seeded entries must differ for the v2 check that the shown places differ. The v2 path
 * ends at the payment intent; the v1 path first picks a car type from a list the server returns
 * and is checked in the stored orders.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.move_house.MoveHouseIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.move_house.MoveOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2.MoveIntroductionActivity_v2;
import com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2.MoveOrderActivity_v2;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Moving house (v2, and v1 with its car types): the introduction, then an order from one saved address to another. */
@RunWith(RobolectricTestRunner.class)
public class MovingTest extends BackendTest.LoggedIn {
    @Before
    public void seed() {
        // Both addresses carry the same name, so only their places tell them apart.
        B.saveAddress("张三", "南山区科技园");
        B.saveAddress("张三", "福田区会展中心");
    }

    @Test
    public void orderFromOneAddressToAnother() {
        // serverType 1 here is the order_type_key expected at the end.
        MoveIntroductionActivity_v2 intro = B.servicePage(MoveIntroductionActivity_v2.class, 1);
        B.click(intro.findViewById(R.id.buttonSubscribe));
        MoveOrderActivity_v2 order = TestSupport.open(B.next(intro, MoveOrderActivity_v2.class));
        B.click(order.findViewById(R.id.order_item6));
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        // move_order_item3 opens the start address choice and move_order_item4 the end, each
        // followed by the index to pick.
        B.click(order.findViewById(R.id.move_order_item3));
        B.chooseAddress(order, 0);
        B.click(order.findViewById(R.id.move_order_item4));
        B.chooseAddress(order, 1);
        String from = ((TextView) order.findViewById(R.id.ret_address1).findViewById(R.id.rv_address_subtitle)).getText().toString();
        String to = ((TextView) order.findViewById(R.id.ret_address2).findViewById(R.id.rv_address_subtitle)).getText().toString();
        // The message shows both subtitles when they match.
        assertTrue(from + " / " + to, !from.equals(to));
        B.click(B.byText(order, "提交订单"));
        B.until("the order to be placed", order::isFinishing);
        assertEquals(1, B.next(order, PayOrderActivity2.class).getIntExtra("order_type_key", 0));
    }

    @Test
    public void firstVersionPicksCarTypeAndOrders() {
        MoveHouseIntroductionActivity intro = B.servicePage(MoveHouseIntroductionActivity.class);
        B.click(intro.findViewById(R.id.intro_fab));
        MoveOrderActivity order = TestSupport.open(B.next(intro, MoveOrderActivity.class));
        // The car types arrive from the server, so the test waits for one by its text before
        // checking the others.
        B.until("the car types", () -> B.shows(order, "中型货车"));
        // The text checked holds a newline between the load and the fit.
        assertTrue(B.shows(order, "载重1.5吨\n适合一房一厅至两房"));
        B.click(order.findViewById(R.id.car_select_container2));
        // The confirm button is looked up inside the card that holds the 中型货车 text, not on the
        // whole screen.
        B.click(((android.view.View) B.byText(order, "中型货车").getParent()).findViewById(R.id.confirm_car_type));
        int chosen = order.getResources().getColor(R.color.colorPrimary);
        assertEquals(chosen, ((TextView) order.findViewById(R.id.car2_text)).getCurrentTextColor());
        // The chosen car's label takes colorPrimary and the first car's label must not, which
        // shows the selection moved.
        assertTrue(chosen != ((TextView) order.findViewById(R.id.car1_text)).getCurrentTextColor());
        B.click(order.findViewById(R.id.move_order_item3));
        B.chooseAddress(order, 0);
        B.click(order.findViewById(R.id.move_order_item4));
        B.chooseAddress(order, 1);
        // On this form the time row is move_order_item2, set after both addresses.
        B.click(order.findViewById(R.id.move_order_item2));
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        B.click(order.findViewById(R.id.test_iv));
        B.until("the order to be placed", order::isFinishing);
        String orders = B.orders();
        assertTrue(orders, orders.contains("\"order_type\":1"));
    }
}
