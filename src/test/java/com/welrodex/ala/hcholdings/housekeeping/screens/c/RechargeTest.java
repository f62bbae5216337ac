/*
 * A Robolectric test of topping up the account by Alipay, first through MoneyToAccountActivity to
 * set the amount and then PayMoneyToAccountActivity to pay it. The amount rule is checked by the
 * toast. The payment then counts only when the next Alipay result is set to the status the screen
 * treats as paid.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.MoneyToAccountActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PayMoneyToAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying money to the account by Alipay: the amount's rule, and a cancelled Alipay payment. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends BackendTest {

    @Test
    public void rechargeByAlipayIsPaidOnlyWhenAlipaySaysSo() throws Exception {
        // The only test here logs in itself rather than in a @Before method.
        C.login();
        Activity a = Robolectric.buildActivity(MoneyToAccountActivity.class,
                C.intentFrom(host -> MoneyToAccountActivity.start(host, "1000"))).setup().get();
        EditText money = a.findViewById(R.id.editTextMoney);
        // 0.5 is under the 1 yuan minimum, so the tap only toasts and starts nothing.
        money.setText("0.5");
        a.findViewById(R.id.buttonNext).performClick();
        assertEquals("充值金额不能小于1元", ShadowToast.getTextOfLatestToast());
        money.setText("100");
        a.findViewById(R.id.buttonNext).performClick();
        // The valid amount starts the pay screen, built here from the intent
        // MoneyToAccountActivity left behind.
        Activity pay = Robolectric.buildActivity(PayMoneyToAccountActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // 100 is shown with two decimals and 元 on the pay screen.
        assertEquals("100.00元", ((TextView) pay.findViewById(R.id.amount_to_pay)).getText().toString());
        pay.findViewById(R.id.pay_commit).performClick(); // Alipay is checked; the stand-in answers cancelled
        TestSupport.waitFor("alipay answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(C.started(pay, "HomeActivity2"));
        // The balance stays at 1000, showing that the cancelled answer added nothing to the
        // account.
        assertEquals(1000.0, Shop.balance(), 0.001);
        PayTask.setNextResultStatus("9000");
        pay.findViewById(R.id.pay_commit).performClick();
        // After a successful payment the screen goes on to HomeActivity2, which the wait names as
        // the account screen.
        TestSupport.waitFor("account screen", () -> C.started(pay, "HomeActivity2"));
    }
}
