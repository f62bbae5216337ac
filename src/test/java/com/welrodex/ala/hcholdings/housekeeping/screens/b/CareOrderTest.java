/*
 * Drives the care services' screens end to end under Robolectric, from a service page through its
 * order or demand form to the payment intent or the stored order. The @Before method runs ahead of
 * every test, so the address step in each form has an entry to choose. The private helpers carry
 * the shared steps: order runs the route common to the three services that share one form layout,
 * pickTomorrowAtThisHalfHour sets the date and time wheels, chooseHospital answers a picker
 * started for a result, and sendDemandWithInterviewee finishes a demand and its worker choice. The
 * tests that place an order check its type, either in the payment intent's order_type_key extra or
 * in the stored order.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker.ByBabyWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker.ByBabyWorkerOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker.ByBaoMuWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker.ByBaoMuWorkerOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker.ByNurseWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker.ByNurseWorkerOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.BaomuIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.BaomuOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.ReleaseDemandActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.BaomuDetailActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.BaomuListActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_month_worker.ByMonthWorkerIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker.ByYueSaoWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.nurse.NurseIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.nurse.NurseOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.nurse.SelectHospitalActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker.ByYueSaoWorkerOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.utils.timepicker.DateWheelAdapter;
import com.welrodex.ala.hcholdings.housekeeping.utils.timepicker.TimeWheelAdapter;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Nanny, baby care, maternity nurse and hospital nurse: introduction (and its comment tabs), then an order with address and time, then payment. */
@RunWith(RobolectricTestRunner.class)
public class CareOrderTest extends BackendTest.LoggedIn {
    @Before
    public void seed() {
        // Seeds the address that order and sendDemandWithInterviewee later pick with
        // chooseAddress.
        B.saveAddress();
    }

    /** Opens the service as the home menu does, orders it, and returns the payment screen's intent. */
    private static Intent order(Class<? extends Activity> intro, int serverType, Class<? extends Activity> orderScreen) {
        // The serverType opens the page here, and the callers expect the same number back as
        // order_type_key, for example 3 in and 3 out for nanny.
        Activity page = B.servicePage(intro, serverType);
        // The period is checked before subscribing, so a page whose content never arrived fails
        // here rather than later on the form.
        assertEquals("08:00-20:00", ((TextView) page.findViewById(R.id.service_period)).getText().toString());
        B.click(page.findViewById(R.id.buttonSubscribe));
        Activity order = TestSupport.open(B.next(page, orderScreen));
        // The time popup is confirmed without turning any wheel, so the order takes whatever time
        // the form offers first.
        B.click(order.findViewById(R.id.order_item6));
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        // The address row is found through its label's text, and the click goes to the label's
        // parent view rather than to the label.
        B.click((android.view.View) B.byText(order, "服务地址").getParent());
        B.chooseAddress(order);
        // The returned intent is the one the callers read order_type_key from.
        return B.submitOrder(order);
    }

    /** Turns the open wheels to tomorrow at this half hour: 23.5 to 24 hours ahead, inside the 12 to 48 the form asks at any time of day. */
    private static void pickTomorrowAtThisHalfHour() {
        View wheels = B.popup().getContentView();
        DateWheelAdapter days = (DateWheelAdapter) ((RecyclerView) wheels.findViewById(R.id.select_date_rv)).getAdapter();
        TimeWheelAdapter slots = (TimeWheelAdapter) ((RecyclerView) wheels.findViewById(R.id.select_hour_rv)).getAdapter();
        Calendar now = Calendar.getInstance();
        // Half-hour slots count from midnight: at 14:45 the slot is 14 * 2 + 1 = 29, and at 09:10
        // it is 9 * 2 + 0 = 18.
        int slot = now.get(Calendar.HOUR_OF_DAY) * 2 + (now.get(Calendar.MINUTE) >= 30 ? 1 : 0);
        // Positions are tried from 0 upward until the date wheel reports an offset of one day, so
        // tomorrow must be among the dates offered.
        for (int p = 0; days.getSelectedDayOffset() != 1; p++) {
            days.setSelectedPosition(p);
        }
        // The same search on the time wheel, stopping when the selected value equals the computed
        // slot; the date is set first.
        for (int p = 0; slots.getSelectedValue() != slot; p++) {
            slots.setSelectedPosition(p);
        }
    }

    /** Picks the hospital in the given row of SelectHospitalActivity, started for its result, and hands it back. */
    private static void chooseHospital(Activity order, int row) {
        // The order screen must already have started the hospital picker for a result, so each
        // caller clicks its hospital row before calling this.
        ShadowActivity.IntentForResult req = B.nextForResult(order, SelectHospitalActivity.class);
        Activity hospitals = TestSupport.open(req.intent);
        // Rows count from 0; hospitalNurse picks row 1 and then expects 南山医院 on the order form.
        B.clickRow(hospitals.findViewById(R.id.hospital_list), row);
        // The reply goes back through req, the recorded request, so the order screen receives the
        // answer to its own request.
        B.finishInto(order, req, hospitals);
    }

    @Test
    public void hospitalNurse() {
        // This route takes serverType 5, the same number asserted as order_type_key at the end.
        Activity page = B.servicePage(ByNurseWorkerActivity.class, 5);
        B.click(page.findViewById(R.id.buttonSubscribe));
        Activity order = TestSupport.open(B.next(page, ByNurseWorkerOrderActivity.class));
        // The service type popup is confirmed unchanged, and its default must be 医院陪护.
        B.click(order.findViewById(R.id.relativeLayoutServerType));
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        assertEquals("医院陪护", ((TextView) order.findViewById(R.id.textViewServerType)).getText().toString());
        B.click(order.findViewById(R.id.relativeLayoutServerTime));
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        // This click starts the picker that chooseHospital reads as the next activity started for
        // a result.
        B.click(order.findViewById(R.id.relativeLayoutHospital));
        chooseHospital(order, 1);
        assertEquals("南山医院", ((TextView) order.findViewById(R.id.textViewHospital)).getText().toString());
        ((EditText) order.findViewById(R.id.editTextBed)).setText("5床");
        ((EditText) order.findViewById(R.id.editTextName)).setText("赵六");
        ((EditText) order.findViewById(R.id.editTextPhone)).setText("13922223333");
        B.click(B.byText(order, "提交订单"));
        // The payment intent is read only after order::isFinishing holds, since the form is
        // expected to close once the order is placed.
        B.until("the order to be placed", order::isFinishing);
        assertEquals(5, B.next(order, PayOrderActivity2.class).getIntExtra("order_type_key", 0));
    }

    @Test
    public void hospitalNurseFirstVersion() {
        NurseIntroductionActivity page = B.servicePage(NurseIntroductionActivity.class);
        // The first version subscribes through intro_fab rather than buttonSubscribe.
        B.click(page.findViewById(R.id.intro_fab));
        Activity order = TestSupport.open(B.next(page, NurseOrderActivity.class));
        B.click(order.findViewById(R.id.nurse_order_item7));
        // A specific time is set here, tomorrow at this half hour, so the order's start time stays
        // within the range the form accepts at any hour the test runs.
        pickTomorrowAtThisHalfHour();
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        B.click(order.findViewById(R.id.nurse_order_item2));
        chooseHospital(order, 0);
        ((EditText) order.findViewById(R.id.contact_person_et)).setText("赵六");
        ((EditText) order.findViewById(R.id.contact_cell_et)).setText("13922223333");
        ((EditText) order.findViewById(R.id.room_info_et)).setText("3病区5床");
        // test_iv is the submit control on this form.
        B.click(order.findViewById(R.id.test_iv));
        B.until("the order to be placed", order::isFinishing);
        // No payment screen is checked on this path; the stored orders are read as text and must
        // hold an order_type of 5.
        String orders = B.orders();
        assertTrue(orders, orders.contains("\"order_type\":5"));
    }

    @Test
    public void hospitalNurseFirstVersionFormComesBackAfterRotation() {
        NurseIntroductionActivity page = B.servicePage(NurseIntroductionActivity.class);
        B.click(page.findViewById(R.id.intro_fab));
        // The form is built with its own controller instead of TestSupport.open so that the test
        // can recreate it.
        ActivityController<NurseOrderActivity> shown =
                Robolectric.buildActivity(NurseOrderActivity.class, B.next(page, NurseOrderActivity.class)).setup();
        int demands = ((RecyclerView) shown.get().findViewById(R.id.hospital_demands_rv)).getAdapter().getItemCount();
        // The count must be above zero, or keeping it across recreation would prove nothing.
        assertTrue(demands > 0);
        shown.recreate(); // as a rotation does
        // Idling the main looper lets the work posted by the recreated activity run before the
        // list is counted again.
        ShadowLooper.idleMainLooper();
        NurseOrderActivity order = shown.get();
        assertEquals(demands, ((RecyclerView) order.findViewById(R.id.hospital_demands_rv)).getAdapter().getItemCount());
        B.click(order.findViewById(R.id.nurse_order_item2));
        // After recreation the hospital row must still start the picker for a result.
        B.nextForResult(order, SelectHospitalActivity.class);
    }

    @Test
    public void releaseDemandThenPickInterviewees() {
        ByMonthWorkerIntroductionActivity page = B.servicePage(ByMonthWorkerIntroductionActivity.class);
        B.click(page.findViewById(R.id.intro_fab));
        ReleaseDemandActivity release = TestSupport.open(B.next(page, ReleaseDemandActivity.class));
        // A demand released from the monthly worker introduction must be stored with order type 4.
        sendDemandWithInterviewee(release, 4);
    }

    /** The demand form's address and time, then the nanny list: open and tick the first one, commit; the order's detail as stored. */
    private static String sendDemandWithInterviewee(Activity form, int orderType) {
        B.click((android.view.View) B.byText(form, "服务地址").getParent());
        B.chooseAddress(form);
        // The time popup is confirmed without changing the default, as in order.
        B.click(form.findViewById(R.id.release_order_time));
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        // Sending the form must open the worker list.
        B.click(form.findViewById(R.id.test_iv));
        Activity list = TestSupport.open(B.next(form, BaomuListActivity.class));
        android.support.v7.widget.RecyclerView staff = list.findViewById(R.id.baomu_recycle);
        // More than one worker has to be listed before row 0 is used.
        B.until("the workers", () -> staff.getAdapter().getItemCount() > 1);
        B.clickRow(staff, 0);
        // Clicking a row must start the detail screen with a positive staff_id; only that intent
        // is checked, the detail screen is never opened.
        assertTrue(B.next(list, BaomuDetailActivity.class).getIntExtra("staff_id", 0) > 0);
        // Ticking the row's check box is a separate click from opening the row.
        B.clickRow(staff, 0, R.id.baomu_item_check);
        // The name is read from the same row so that the stored detail can be checked for it.
        String name = ((TextView) B.row(staff, 0).findViewById(R.id.baomu_item_name_tv)).getText().toString();
        B.click(list.findViewById(R.id.baomu_commit));
        B.until("the demand to be sent", list::isFinishing);
        // The newest order's type must match the caller's expected type, 4 or 3.
        assertEquals(orderType, B.newestOrder().getOrder_type());
        String detail = B.newestDetail();
        assertTrue(detail, detail.contains(name));
        return detail;
    }

    @Test
    public void nanny() {
        assertEquals(3, order(ByBaoMuWorkerActivity.class, 3, ByBaoMuWorkerOrderActivity.class).getIntExtra("order_type_key", 0));
    }

    @Test
    public void babyCare() {
        // Baby care uses 6 both as serverType and as the expected order_type_key.
        assertEquals(6, order(ByBabyWorkerActivity.class, 6, ByBabyWorkerOrderActivity.class).getIntExtra("order_type_key", 0));
    }

    @Test
    public void maternityNurse() {
        // Maternity nurse uses 4 both ways.
        assertEquals(4, order(ByYueSaoWorkerActivity.class, 4, ByYueSaoWorkerOrderActivity.class).getIntExtra("order_type_key", 0));
    }

    @Test
    public void nannyDemandFromIntroduction() {
        BaomuIntroductionActivity page = B.servicePage(BaomuIntroductionActivity.class);
        // The introduction shows the price range with its unit.
        assertEquals("4000-6000元/月", ((TextView) page.findViewById(R.id.family_money)).getText().toString());
        B.click(page.findViewById(R.id.intro_fab));
        BaomuOrderActivity order = TestSupport.open(B.next(page, BaomuOrderActivity.class));
        // The form carries the same range without the unit.
        assertEquals("4000-6000", ((TextView) order.findViewById(R.id.release_price)).getText().toString());
        // Clicks the first option's text item, which the stored detail must later show as 不住家.
        B.clickRow(order.findViewById(R.id.release_rv), 0, R.id.release_item_txt);
        String detail = sendDemandWithInterviewee(order, 3);
        // The detail must hold both the option chosen and the price range carried over from the
        // introduction.
        assertTrue(detail, detail.contains("不住家") && detail.contains("4000-6000"));
    }

    @Test
    public void commentTabsFilterGoodAndBad() {
        Activity page = B.servicePage(ByYueSaoWorkerActivity.class, 4);
        String comment = "月嫂很专业，宝宝照顾得很好";
        // selector2 switches the page to its comments.
        B.click(page.findViewById(R.id.selector2));
        B.until("all comments", () -> B.shows(page, comment));
        B.click(page.findViewById(R.id.frameLayoutGood));
        // The same comment has to appear under both the all tab and the good tab.
        B.until("the good comments", () -> B.shows(page, comment));
        B.click(page.findViewById(R.id.frameLayoutBad));
        // The bad tab is expected to be empty, so nothing appears to wait for and 1.5 seconds must
        // pass instead before checking that the comment is gone.
        long end = System.currentTimeMillis() + 1500;
        B.until("the bad comments' page (empty, so no sign but time)", () -> System.currentTimeMillis() > end);
        assertFalse(B.shows(page, comment));
    }
}
