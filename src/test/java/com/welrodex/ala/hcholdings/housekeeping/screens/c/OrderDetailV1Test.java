/*
 * Robolectric tests that drive OrderDetailActivity through paying and cancelling an order,
 * building each next screen by hand from the intent the previous one started. Orders are created
 * and read back through Shop, so every check can be compared with the backend's own state. The pay
 * path crosses four screens in order. It goes from the order detail to PrePayActivity, then
 * ChooseCouponActivity, which returns its result into PrePayActivity, and then PayOrderActivity.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity.ChooseCouponActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.order_detail.OrderDetailActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PayOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pre_pay_activity.PrePayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The v1 order detail, its record to pay, the pre-pay screen with a coupon chosen and the v1 checkout by balance. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailV1Test extends BackendTest {

    @Before
    public void login() {
        C.login();
    }

    @Test
    public void paysAnOrderThroughItsUnpaidRecord() throws Exception {
        // Type 2 costs 80 yuan and starts 86400 seconds, one day, from now, so it is created
        // unpaid and far from any deadline.
        int id = Shop.order(2, System.currentTimeMillis() / 1000 + 86400);
        String orderNo = Shop.detail(id).get("order_no").getAsString();
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                C.intentFrom(host -> OrderDetailActivity.start(host, id, 2))).setup().get();
        View root = detail.getWindow().getDecorView();
        // The order number comes from Shop.detail, so the screen is matched against what the
        // backend holds rather than a fixed string.
        TestSupport.waitFor("detail", () -> C.texts(root).contains("订单编号:" + orderNo));
        assertTrue(C.texts(root).contains("待支付"));
        // The record to pay loads separately from the detail itself, so it gets its own wait
        // before the pay button is used.
        TestSupport.waitFor("the record to pay", () -> C.texts(root).contains("您有1条补价信息需要处理"));
        Intent[] next = new Intent[1]; // 支付订单 leads straight to its one record to pay, once that has come
        // The button is tapped again on every poll, because a tap made before the record arrives
        // starts nothing and the poll then retries.
        TestSupport.waitFor("the pre-pay screen", () -> {
            detail.findViewById(R.id.order_detail_button1).performClick();
            // A lambda cannot assign a local variable, so the started intent is kept in the
            // one-element array for use after the wait.
            return (next[0] = shadowOf(detail).getNextStartedActivity()) != null;
        });
        Activity prePay = Robolectric.buildActivity(PrePayActivity.class, next[0]).setup().get();
        // Every '|' is removed from the collected text, so the comparison is made against the bare
        // order number.
        assertEquals(orderNo, C.texts(prePay.findViewById(R.id.prepay_order_id)).replace("|", ""));
        prePay.findViewById(R.id.prepay_item5).performClick();
        // The coupon item starts its chooser for a result, so the request intent is kept and later
        // handed back through receiveResult.
        Intent request = shadowOf(prePay).getNextStartedActivityForResult().intent;
        Activity choose = Robolectric.buildActivity(ChooseCouponActivity.class, request).setup().get();
        TestSupport.waitFor("coupons", () -> C.viewWithText(choose.getWindow().getDecorView(), "•保洁优惠券") != null);
        C.viewWithText(choose.getWindow().getDecorView(), "•保洁优惠券").performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the choice is posted 200 ms later
        // The chosen coupon finishes the chooser, and only then are its result code and result
        // intent set, ready to be read.
        assertTrue(choose.isFinishing());
        // Robolectric does not deliver results between activities built this way, so the chooser's
        // result is passed to PrePayActivity by hand.
        shadowOf(prePay).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The 80 yuan order less the chosen cleaning coupon leaves 70 to pay.
        assertEquals("待支付 ¥70.0", C.texts(prePay.findViewById(R.id.amount_to_pay)).replace("|", ""));
        prePay.findViewById(R.id.do_prepay).performClick();
        Activity pay = Robolectric.buildActivity(PayOrderActivity.class, shadowOf(prePay).getNextStartedActivity()).setup().get();
        TestSupport.waitFor("balance", () -> C.texts(pay.getWindow().getDecorView()).contains("1000"));
        pay.findViewById(R.id.pay_account).performClick();
        pay.findViewById(R.id.pay_commit).performClick();
        // The balance payment asks for its password in a popup, taken from the application's
        // latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        C.find(popup.getContentView(), EditText.class).setText("123456");
        TestSupport.waitFor("pay success", () -> C.started(pay, "PaySuccessActivity"));
        assertEquals(1, Shop.status(id));
        // 1000 at the start minus the 70 paid leaves 930, which also proves the coupon was applied
        // on the backend and not only on screen.
        assertEquals(930.0, Shop.balance(), 0.001);
    }

    @Test
    public void cancelsAnUnpaidOrder() throws Exception {
        int id = Shop.order(2, System.currentTimeMillis() / 1000 + 86400);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                C.intentFrom(host -> OrderDetailActivity.start(host, id, 2))).setup().get();
        TestSupport.waitFor("detail", () -> C.texts(detail.getWindow().getDecorView()).contains("待支付"));
        detail.findViewById(R.id.order_detail_button2).performClick(); // 取消订单
        assertTrue(C.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认取消订单？"));
        C.confirm();
        // Status 7 is the cancelled state; the screen's 已取消 is awaited separately because the
        // detail reloads only after the backend answers.
        TestSupport.waitFor("cancelled", () -> Shop.status(id) == 7);
        TestSupport.waitFor("reloaded", () -> C.texts(detail.getWindow().getDecorView()).contains("已取消"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the header animation of a closed order
    }
}
