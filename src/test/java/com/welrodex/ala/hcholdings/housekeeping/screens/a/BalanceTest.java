/*
 * Checks that the balance screen and the account screen both show one payment made before each
 * test. The @Before step runs ahead of every test, so each test starts from the same backend
 * state. firstRow then waits for the consumption list to fill before any row is read. Each test
 * ends by clicking a control and checking which activity the next started intent names.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_account.AccountActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_balance.BalanceActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.order_detail.PayRecordsActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.MoneyToAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Balance and account records after an order paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest extends BackendTest.LoggedIn {
    @Before
    public void paidOrder() {
        // The service time is in epoch seconds, one day ahead of now. For example, with now at
        // 1,700,000,000 s it passes 1,700,086,400.
        A.order(System.currentTimeMillis() / 1000 + 86400, true);
    }

    /**
     * Both screens use this helper, so both must give their record list the id
     * R.id.consumption_rv. It returns the first child of that list once the wait below succeeds.
     */
    static View firstRow(Activity a, int id, String text) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.consumption_rv);
        // The condition needs at least two children, not just one, and the first row's field with
        // the given id must equal text exactly. The view returned afterwards is therefore the row
        // that matched.
        TestSupport.waitFor(text, () -> list.getChildCount() > 1 && A.text(list.getChildAt(0), id).equals(text));
        return list.getChildAt(0);
    }

    @Test
    public void balanceAndRecharge() {
        BalanceActivity b = TestSupport.start(BalanceActivity.class);
        View row = firstRow(b, R.id.textViewPay, "-200.00");
        assertEquals("订单支付", A.text(row, R.id.textViewTitle));
        // The row's remaining balance and the header balance must agree: 800.00 is what remains
        // after the -200.00 payment.
        assertEquals("800.00", A.text(row, R.id.textViewSurplusBalance));
        assertEquals("800.00", A.text(b.getWindow().getDecorView(), R.id.textViewBalance));
        b.findViewById(R.id.buttonRecharge).performClick();
        assertEquals(MoneyToAccountActivity.class.getName(), A.waitNext(b).getComponent().getClassName());
    }

    @Test
    public void accountRecordsOpenPayRecords() {
        AccountActivity a = TestSupport.start(AccountActivity.class);
        View row = firstRow(a, R.id.id_rv_money_change, "-200.00");
        // The account screen shows the same balance with a 元 suffix, unlike the plain number on
        // the balance screen.
        assertEquals("800.00元", A.text(a.getWindow().getDecorView(), R.id.balance_tv));
        assertEquals(TestSupport.SEED_MOBILE, A.text(a.getWindow().getDecorView(), R.id.account_name_tv));
        row.performClick();
        Intent next = A.waitNext(a);
        assertEquals(PayRecordsActivity.class.getName(), next.getComponent().getClassName());
    }
}
