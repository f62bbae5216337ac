/*
 * Tests the orders tab of the v2 home screen for a logged-in user. It covers the seed account's
 * initial order list and the cancel, pay, finish and comment actions on a row. Each action test
 * first creates an order with a service time relative to NOW, opens the tab through row(), and
 * clicks one of the row's two buttons, confirming the dialog where one follows. Results are
 * checked on screen, by waiting for a row with the new status label, and on the backend through
 * status(). row() clicks the tab on every call, so it can be used again after an action.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The orders tab of home v2: order list by status with its cancel, pay, finish, comment and after-sale actions. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTabTest extends BackendTest.LoggedIn {
    /**
     * Set once when the class loads, in epoch seconds. NOW + 86400 is a service time one day
     * ahead, and NOW - 86400 one day past.
     */
    static final long NOW = System.currentTimeMillis() / 1000;

    /** Opens the orders tab and waits for the first order row showing the status. */
    static View row(HomeActivity2 h, String status) {
        h.findViewById(R.id.frameLayoutOrder).performClick();
        View[] row = new View[1];
        TestSupport.waitFor("an order " + status, () -> {
            RecyclerView list = (RecyclerView) h.findViewById(R.id.orders_list);
            // Only child 0 is examined, and only once the list has more than one child. A null
            // list means the tab's view is not in place yet.
            row[0] = list != null && list.getChildCount() > 1 ? list.getChildAt(0) : null;
            return row[0] != null && A.text(row[0], R.id.order_status).equals(status);
        });
        return row[0];
    }

    static String status(int id) {
        // Returns data.pay_info.status from the order_detail reply for the given order id, as a
        // string.
        return A.post("order/order_detail", "id=" + id).getAsJsonObject("data").getAsJsonObject("pay_info").get("status").getAsString();
    }

    @Test
    public void seedUserHasAnOrderInEachStateFromTheStart() {
        HomeActivity2 h = TestSupport.start(HomeActivity2.class);
        h.findViewById(R.id.frameLayoutOrder).performClick();
        TestSupport.waitFor("the seed's orders", () -> {
            RecyclerView list = (RecyclerView) h.findViewById(R.id.orders_list);
            if (list != null) { // laid out tall enough for all the rows
                // A RecyclerView builds only the rows that fit its height. An exact 480 by 4000
                // pixel measure and layout on each poll gives room for a child per order.
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 4000);
            }
            StringBuilder states = new StringBuilder();
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View status = list.getChildAt(i).findViewById(R.id.order_status);
                // A row without a status view adds an empty entry. That leaves a double space
                // inside the string and keeps the match false, since trim only strips the ends.
                states.append(status == null ? "" : ((android.widget.TextView) status).getText()).append(' ');
            }
            // The five statuses must appear in exactly this order from the top of the list.
            return states.toString().trim().equals("售后中 待评价 待确认 服务中 已支付");
        });
    }

    @Test
    public void cancelUnpaidOrder() {
        int id = A.order(NOW + 86400, false);
        HomeActivity2 h = TestSupport.start(HomeActivity2.class);
        View row = row(h, "待支付");
        assertEquals("护工", A.text(row, R.id.order_type_name));
        // On an unpaid row, order_button2 is the cancel action; it is followed by a confirm dialog
        // and a toast.
        row.findViewById(R.id.order_button2).performClick();
        A.confirm();
        A.waitToast("订单已成功取消");
        // The backend's status for the cancelled order must read 7.
        assertEquals("7", status(id));
        // The same order must then top the list with the cancelled label.
        row(h, "已取消");
    }

    @Test
    public void payOpensPayScreen() {
        int id = A.order(NOW + 86400, false);
        HomeActivity2 h = TestSupport.start(HomeActivity2.class);
        row(h, "待支付").findViewById(R.id.order_button1).performClick();
        Intent next = A.waitNext(h);
        assertEquals(PayOrderActivity2.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void finishServiceThenComment() {
        // A paid order whose service time is a day past must show as awaiting confirmation, with
        // 完成服务 on button 1.
        int id = A.order(NOW - 86400, true);
        HomeActivity2 h = TestSupport.start(HomeActivity2.class);
        View row = row(h, "待确认");
        assertEquals("完成服务", A.text(row, R.id.order_button1));
        row.findViewById(R.id.order_button1).performClick();
        A.confirm();
        A.waitToast("订单已完成");
        // After finishing, the backend status must read 4.
        assertEquals("4", status(id));
        // The row is fetched again after the status change instead of reusing the earlier view.
        row = row(h, "待评价");
        row.findViewById(R.id.order_button1).performClick();
        assertEquals(CommentOrderActivity.class.getName(), A.waitNext(h).getComponent().getClassName());
        // Both buttons are clicked on the same row view. The first click only starts the comment
        // screen and leaves the row in place.
        row.findViewById(R.id.order_button2).performClick();
        assertEquals(AfterSaleActivity.class.getName(), A.waitNext(h).getComponent().getClassName());
    }
}
