/*
 * Checks the guards the order and address forms apply before anything is sent, and the login gate
 * in front of ordering. Each guard is tested by submitting too early, reading the toast, fixing
 * one field and submitting again, so the toasts must come in a fixed order: duration before
 * address on the hourly form, and name, then phone, then place on the address form. Tests that
 * need a user call TestSupport.login themselves. After each failed submit the screen must stay
 * open.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.AddAddressActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baby_foster.BabyFosterIntroActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.ReleaseDemandActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.ByHourOrderActivityV2;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.ByHourWorkerIntroductionActivityV2;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ItemPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The rules the order and address forms enforce before anything is sent, and the login gate (and what follows a login). */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest extends BackendTest {
    @Test
    public void orderingLoggedOutOpensLogin() {
        ByHourWorkerIntroductionActivityV2 intro = B.servicePage(ByHourWorkerIntroductionActivityV2.class, 2);
        B.click(intro.findViewById(R.id.buttonSubscribe));
        // Subscribing without a login must start LoginActivity for a result, not the order form.
        B.nextForResult(intro, LoginActivity.class);
    }

    @Test
    public void babyFosteringReleasesAfterLogin() {
        BabyFosterIntroActivity intro = B.servicePage(BabyFosterIntroActivity.class);
        // The introduction shows the price range with its unit.
        assertEquals("5000-8000元/月", ((TextView) intro.findViewById(R.id.family_dingjin)).getText().toString());
        B.click(intro.findViewById(R.id.intro_fab));
        ShadowActivity.IntentForResult login = B.nextForResult(intro, LoginActivity.class);
        TestSupport.login();
        // The login screen's RESULT_OK is delivered to the introduction for the recorded login
        // intent, after the login itself.
        Shadows.shadowOf(intro).receiveResult(login.intent, Activity.RESULT_OK, null);
        // settle runs before the next activity is read, so the work that follows the login result
        // has taken place.
        B.settle();
        ReleaseDemandActivity release = TestSupport.open(B.next(intro, ReleaseDemandActivity.class));
        assertEquals("育婴师", ((TextView) release.findViewById(R.id.toolbar_title)).getText().toString());
        // The release form is titled 育婴师 and carries the price range without its unit.
        assertEquals("5000-8000", ((TextView) release.findViewById(R.id.release_price)).getText().toString());
    }

    @Test
    public void hourlyOrderNeedsThreeHoursThenAnAddress() {
        TestSupport.login();
        ByHourWorkerIntroductionActivityV2 intro = B.servicePage(ByHourWorkerIntroductionActivityV2.class, 2);
        B.click(intro.findViewById(R.id.buttonSubscribe));
        ByHourOrderActivityV2 order = TestSupport.open(B.next(intro, ByHourOrderActivityV2.class));
        // Submitting with no duration chosen must raise not_selected_duration.
        B.click(B.byText(order, "提交订单"));
        assertEquals(order.getString(R.string.not_selected_duration), B.toast());
        B.click(order.findViewById(R.id.order_item5));
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        // Confirming the picker unchanged gives 2 hours, which must still raise the same toast.
        B.click(B.byText(order, "提交订单"));
        assertEquals("2 hours are too few", order.getString(R.string.not_selected_duration), B.toast());
        // Picker value 1 gives 3 hours, enough to pass the duration check and reach the address
        // check.
        B.click(order.findViewById(R.id.order_item5));
        ((ItemPicker) B.popup().getContentView().findViewById(R.id.hour_picker)).setValue(1);
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        B.click(B.byText(order, "提交订单"));
        assertEquals(order.getString(R.string.not_selected_address), B.toast());
        // The form must stay open after the failed submit.
        assertFalse(order.isFinishing());
    }

    @Test
    public void newAddressNeedsNameThenPhoneThenPlace() {
        // Built directly, without an introduction or a login.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        B.click(add.findViewById(R.id.address_commit));
        // An empty form fails on the name first.
        assertEquals(add.getString(R.string.need_correct_name), B.toast());
        ((EditText) add.findViewById(R.id.address_name)).setText("李四");
        ((EditText) add.findViewById(R.id.address_phone)).setText("1391111");
        // A 7-digit phone is rejected with need_correct_phone even though the name is filled.
        B.click(add.findViewById(R.id.address_commit));
        assertEquals(add.getString(R.string.need_correct_phone), B.toast());
        ((EditText) add.findViewById(R.id.address_phone)).setText("13911112222");
        // An 11-digit phone passes the phone check, leaving the place unset, which must produce
        // the literal toast 请选择地址.
        B.click(add.findViewById(R.id.address_commit));
        assertEquals("请选择地址", B.toast());
        assertFalse(add.isFinishing());
    }
}
