/*
 * Robolectric tests of the v2 order detail, each opening it through the local open helper with the
 * label its right button should carry. Orders are put into each state first through Shop: unpaid
 * one day ahead, paid, or done two days ago. The buttons are then tapped and the result is checked
 * by the activity started next or by the backend's status.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The v2 order detail: a cleaning order's bottom buttons by status and its pay countdown; each order type's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailV2Test extends BackendTest {

    @Before
    public void login() {
        C.login();
    }

    /**
     * Passes the label on, so each test states which status it expects by the text of the right
     * button.
     */
    private static Activity open(int id, String rightButton) {
        return C.detailV2(id, rightButton);
    }

    @Test
    public void unpaidOrderIsPaidOrCancelled() throws Exception {
        long start = System.currentTimeMillis() / 1000 + 86400;
        int id = Shop.order(2, start);
        Activity a = open(id, a0().getString(R.string.action_pay_order));
        String shown = C.texts(a.getWindow().getDecorView()); // the service time and contact, as the app shows its own
        assertTrue(shown, shown.contains(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(start * 1000)))
                && shown.contains("张三 先生 " + Shop.MOBILE));
        // The order closes after 30 minutes, as the next test shows, so a freshly made order
        // counts down from 29 minutes and some seconds.
        TestSupport.waitFor("countdown", () -> C.texts(a.findViewById(R.id.pay_timer)).startsWith("您的订单将在29分"));
        a.findViewById(R.id.right_button).performClick();
        assertTrue(C.started(a, "PayOrderActivity2"));
        a.findViewById(R.id.left_button).performClick();
        C.confirm();
        TestSupport.waitFor("cancelled", () -> Shop.status(id) == 7);
    }

    @Test
    public void unpaidOrderClosesWhenItsCountdownEnds() throws Exception {
        int id = Shop.order(2, System.currentTimeMillis() / 1000 + 86400);
        Activity a = open(id, a0().getString(R.string.action_pay_order));
        // Idling the main looper by 30 minutes runs the pay countdown to its end without waiting
        // in real time.
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        TestSupport.waitFor("closed", () -> Shop.status(id) == 7);
        // Once the backend has closed the order, the reloaded detail hides the whole bottom sheet
        // with both buttons.
        TestSupport.waitFor("reloaded", () -> a.findViewById(R.id.order_detail_bottom_sheet).getVisibility() == View.GONE);
    }

    @Test
    public void paidOrderOffersAfterSaleAlone() throws Exception {
        Activity a = open(Shop.paidOrder(2, System.currentTimeMillis() / 1000 + 86400), a0().getString(R.string.action_init_after_sale));
        // An empty left label means a paid, not yet started order offers after-sale as its only
        // action.
        assertEquals("", ((TextView) a.findViewById(R.id.left_button)).getText().toString());
    }

    @Test
    public void doneOrderIsFinishedThenCommented() throws Exception {
        // doneOrder starts two days back, so the order is already done, status 3, and can be
        // finished.
        int id = Shop.doneOrder();
        Activity a = open(id, a0().getString(R.string.action_finish_service));
        a.findViewById(R.id.right_button).performClick();
        C.confirm();
        // Status 4 is finished; reopening the detail then shows the comment label on the right
        // button.
        TestSupport.waitFor("finished", () -> Shop.status(id) == 4);
        Activity b = open(id, a0().getString(R.string.action_comment_service));
        b.findViewById(R.id.right_button).performClick();
        assertTrue(C.started(b, "CommentOrderActivity"));
        b.findViewById(R.id.left_button).performClick();
        assertTrue(C.started(b, "AfterSaleActivity"));
    }

    @Test
    public void eachOrderTypeShowsItsDetail() throws Exception {
        // The array is indexed by type minus 1. Type 3 takes index 2 with staff 1, type 4 takes
        // staff 3, type 5 takes hospital and contact fields, and types 1 and 6 take none. Type 2
        // is left out of the loop because the other tests cover it.
        String[][] extras = {{}, {}, {"chose_staff", "1"}, {"chose_staff", "3"}, {"hospital", "1", "realname", "张三", "cellphone", Shop.MOBILE}, {}};
        for (int type : new int[] {1, 3, 4, 5, 6}) {
            int id = Shop.order(type, System.currentTimeMillis() / 1000 + 86400, extras[type - 1]);
            String no = Shop.detail(id).get("order_no").getAsString();
            Activity a = C.detailV2(id, type, a0().getString(R.string.action_pay_order));
            assertTrue(type + ": " + C.texts(a.getWindow().getDecorView()), C.texts(a.getWindow().getDecorView()).contains(no));
        }
    }

    /**
     * The application context is used to read the expected button labels from string resources,
     * matching what the screen itself loads.
     */
    private static android.content.Context a0() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
