/*
 * Robolectric tests of PayOrderActivity2, the v2 checkout, by balance, Alipay and WeChat. open
 * builds the screen for a type 2 order and waits until its order number shows, so every test
 * starts from loaded pay info. The backend status and balance then tell whether money moved:
 * status 1 and a lower balance when paid, status 0 and 1000 when not. The paid case goes on
 * through PaySuccessActivity to HomeActivity2, which opens the order's detail.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PaySuccessActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;

import backend.BackendServer;
import com.alipay.sdk.app.PayTask;
import org.robolectric.shadows.ShadowDialog;
import com.welrodex.ala.hcholdings.housekeeping.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying an order (v2 checkout) from the balance with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderV2Test extends BackendTest {

    @Before
    public void login() {
        C.login();
    }

    private Activity open(int id) {
        // The 2 is the order type that every test here creates.
        Intent intent = C.intentFrom(host -> PayOrderActivity2.start4(host, id, 2, 0));
        final Activity a = Robolectric.buildActivity(PayOrderActivity2.class, intent).setup().get();
        // An empty order number means the pay info has not arrived, and the pay buttons would act
        // on no data.
        TestSupport.waitFor("pay info", () -> ((TextView) a.findViewById(R.id.order_no_tv)).getText().length() > 0);
        return a;
    }

    /**
     * No confirm tap follows the password. The callers only wait after this, so filling the field
     * is what sends the payment.
     */
    private void payByBalance(Activity a, String password) {
        a.findViewById(R.id.linearLayoutAccont).performClick();
        a.findViewById(R.id.pay_commit).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        C.find(popup.getContentView(), EditText.class).setText(password);
    }

    @Test
    public void paysFromBalanceWithPayPassword() throws Exception {
        int id = Shop.order(2, System.currentTimeMillis() / 1000 + 86400);
        Activity a = open(id);
        // 80.00 is the price of a type 2 order, and the shortage note stays hidden while the 1000
        // balance covers it.
        assertEquals("确认支付80.00元", ((TextView) a.findViewById(R.id.pay_commit)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.textViewPayMoneyLess).getVisibility());
        payByBalance(a, "123456");
        Intent[] success = new Intent[1];
        TestSupport.waitFor("pay success", () -> (success[0] = C.next(a, "PaySuccessActivity")) != null);
        assertEquals(1, Shop.status(id));
        // 1000 less the 80 paid leaves 920.
        assertEquals(920.0, Shop.balance(), 0.001);
        Activity done = Robolectric.buildActivity(PaySuccessActivity.class, success[0]).setup().get();
        assertEquals("支付成功", ((TextView) done.findViewById(R.id.textViewTitle)).getText().toString());
        done.findViewById(R.id.pay_suc_dingdan).performClick();
        // The order button on the success screen goes back through HomeActivity2 and not straight
        // to the detail.
        Intent toHome = C.next(done, "HomeActivity2");
        // the running home screen gets it and opens the order
        Activity home = Robolectric.buildActivity(HomeActivity2.class).setup().newIntent(toHome).get();
        // The home screen forwards the order id and its service type 2 to the v2 detail.
        Intent detail = C.next(home, "OrderDetailActivity2");
        assertEquals(id, detail.getIntExtra("order_id", 0));
        assertEquals(2, detail.getIntExtra("service_type", 0));
        // with none running, a new home screen opens it once it is laid out
        Activity fresh = Robolectric.buildActivity(HomeActivity2.class, toHome).setup().get();
        // The detail is started from a step posted to the main looper, so the looper is idled
        // before checking.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(id, C.next(fresh, "OrderDetailActivity2").getIntExtra("order_id", 0));
    }

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        int id = Shop.order(2, System.currentTimeMillis() / 1000 + 86400);
        Activity a = open(id);
        payByBalance(a, "654321");
        TestSupport.waitFor("refusal", () -> "支付密码有误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password leaves the order unpaid, status 0, and the balance untouched at 1000.
        assertEquals(0, Shop.status(id));
        assertEquals(1000.0, Shop.balance(), 0.001);
    }

    @Test
    public void alipayIsPaidOnlyWhenAlipaySaysSo() throws Exception {
        int id = Shop.order(2, System.currentTimeMillis() / 1000 + 86400);
        Activity a = open(id);
        a.findViewById(R.id.pay_commit).performClick(); // Alipay is the default; the stand-in answers cancelled
        // The progress dialog closes once Alipay's answer has been handled, so after that a
        // missing success screen is meaningful.
        TestSupport.waitFor("alipay answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(C.started(a, "PaySuccessActivity"));
        assertEquals(0, Shop.status(id));
        // With this result status set, the next tap reaches PaySuccessActivity, as the wait below
        // requires.
        PayTask.setNextResultStatus("9000");
        a.findViewById(R.id.pay_commit).performClick();
        TestSupport.waitFor("pay success", () -> C.started(a, "PaySuccessActivity"));
    }

    @Test
    public void cancelledWechatPayIsNotPaid() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package under WeChat's name makes the app treat WeChat as installed, so it
        // starts the payment instead of refusing it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        int id = Shop.order(2, System.currentTimeMillis() / 1000 + 86400);
        Activity a = open(id);
        a.findViewById(R.id.linearLayoutWechat).performClick();
        a.findViewById(R.id.pay_commit).performClick();
        Intent[] answer = new Intent[1];
        // The app's request to WeChat is the next activity started on the application, and that
        // intent is fed back to WXPayEntryActivity as its answer.
        TestSupport.waitFor("wechat answer", () -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup().get();
        // The entry screen finishes at once, and the order stays at status 0.
        assertTrue(entry.isFinishing());
        assertEquals(0, Shop.status(id));
    }

    @Test
    public void balanceShortOfTheAmountCannotBeChosen() throws Exception {
        Shop.doneOrder(4);
        Shop.doneOrder(4); // two 500 yuan deposits leave a balance of 0
        int id = Shop.order(2, System.currentTimeMillis() / 1000 + 86400);
        Activity a = open(id);
        // 1000 less two deposits of 500 is 0, below the 80 due, so the shortage note shows and the
        // balance row cannot be tapped.
        assertEquals(View.VISIBLE, a.findViewById(R.id.textViewPayMoneyLess).getVisibility());
        assertFalse(a.findViewById(R.id.linearLayoutAccont).isEnabled());
    }
}
