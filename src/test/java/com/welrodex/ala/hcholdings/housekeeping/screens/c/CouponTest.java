/*
 * Covers the coupon screens: the list and its tabs, a coupon chosen from the pay screen for an
 * order, and a gift card redeemed through DiscountActivity. The coupon is picked by starting
 * CouponActivity from the pay screen's request and feeding its result code and intent back with
 * receiveResult. Outcomes are read from Shop's order status, balance and coupon list, and from
 * popups through popupSays.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity.CouponActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity.DiscountActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coupon list, choosing a coupon for an order, and redeeming a gift card. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends BackendTest {

    @Before
    public void login() {
        C.login();
    }

    @Test
    public void listsTheUsersCoupons() {
        Activity a = Robolectric.buildActivity(CouponActivity.class, C.intentFrom(CouponActivity::start)).setup().get();
        TestSupport.waitFor("coupons", () -> C.texts(a.getWindow().getDecorView()).contains("保洁优惠券"));
        assertTrue(C.texts(a.getWindow().getDecorView()).contains("新人专享券"));
        // 已过期 is a tab label; C.viewWithText clicks its nearest clickable ancestor.
        C.viewWithText(a.getWindow().getDecorView(), "已过期").performClick();
        android.view.ViewGroup pager = a.findViewById(R.id.vp_FindFragment_pager);
        // The pager must hold three pages, and the third must say 没有优惠券.
        TestSupport.waitFor("expired tab", () -> pager.getChildCount() == 3 && C.texts(pager.getChildAt(2)).contains("没有优惠券"));
    }

    @Test
    public void chosenCouponLowersThePayment() throws Exception {
        // The second argument is in seconds since the epoch, 86400 s (one day) from now.
        int id = Shop.order(2, System.currentTimeMillis() / 1000 + 86400);
        Activity pay = Robolectric.buildActivity(PayOrderActivity2.class,
                C.intentFrom(host -> PayOrderActivity2.start4(host, id, 2, 0))).setup().get();
        // A non-empty order number marks the pay info as loaded.
        TestSupport.waitFor("pay info", () -> ((TextView) pay.findViewById(R.id.order_no_tv)).getText().length() > 0);
        pay.findViewById(R.id.select_coupon_container).performClick();
        // The coupon container starts CouponActivity for a result; that request opens the list and
        // later carries the result back.
        Intent request = shadowOf(pay).getNextStartedActivityForResult().intent;
        Activity coupons = Robolectric.buildActivity(CouponActivity.class, request).setup().get();
        C.viewWithText(coupons.getWindow().getDecorView(), "保洁优惠券").performClick(); // the 20 yuan one needs 100 yuan
        shadowOf(pay).receiveResult(request, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // After the coupon, the commit button must read a payment of 70.00.
        assertEquals("确认支付70.00元", ((TextView) pay.findViewById(R.id.pay_commit)).getText().toString());
        // linearLayoutAccont is clicked before committing, and the payment password goes into the
        // first EditText of the popup that commit shows.
        pay.findViewById(R.id.linearLayoutAccont).performClick();
        pay.findViewById(R.id.pay_commit).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        C.find(popup.getContentView(), EditText.class).setText("123456");
        // Status 1 and a balance of 930.0, within 0.001, are Shop's view of the paid order.
        TestSupport.waitFor("paid", () -> Shop.status(id) == 1);
        assertEquals(930.0, Shop.balance(), 0.001);
    }

    @Test
    public void redeemsAGiftCardOnce() throws Exception {
        Activity a = Robolectric.buildActivity(DiscountActivity.class, C.intentFrom(DiscountActivity::start)).setup().get();
        ((EditText) a.findViewById(R.id.discount_card)).setText("GC10001");
        ((EditText) a.findViewById(R.id.discount_pwd)).setText("888888");
        a.findViewById(R.id.discount_commit).performClick();
        TestSupport.waitFor("redeemed", () -> popupSays("兑换成功"));
        // After the first redemption, page 1 of the coupons must hold 3 entries.
        assertEquals(3, Shop.post("coupon/index", "p", "1").getAsJsonArray("data").size());
        // The same card and password again must be refused with 该卡已兑换.
        a.findViewById(R.id.discount_commit).performClick();
        TestSupport.waitFor("refused", () -> popupSays("该卡已兑换"));
    }

    /**
     * Only a popup that exists, is showing and contains the text counts, so an older popup that
     * has closed does not.
     */
    private static boolean popupSays(String text) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && C.texts(p.getContentView()).contains(text);
    }
}
