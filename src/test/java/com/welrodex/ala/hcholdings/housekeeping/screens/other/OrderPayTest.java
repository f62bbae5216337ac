/*
 * Tests the order detail screen through its unpaid, cancel, confirm and after-sale states. It also
 * covers the pay screen with balance, coupon, Alipay and WeChat, and the recharge screen. Each
 * test logs in first, makes or picks an order on the backend, opens the screen and waits for the
 * status or amount text it loads. Screens are chained by taking the next started intent whose
 * class name ends with the expected screen and opening it, and activity results are passed back by
 * hand. The amounts follow from seed data: a 200 yuan unpaid order, a 20 yuan coupon and a balance
 * of 1000.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.CouponCard2Activity;
import com.welrodex.ala.hcholdings.housekeeping.OrderDetailsActivity;
import com.welrodex.ala.hcholdings.housekeeping.PayDetailsActivity;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.RechargeActivity;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PaySuccessActivity;
import com.welrodex.ala.hcholdings.housekeeping.screens.a.A;
import com.welrodex.ala.hcholdings.housekeeping.screens.c.C;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.wxapi.WXPayEntryActivity;
import com.views.EditTextPasswordInputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The other version's order detail (cancel, finish, after-sale), its pay screen (balance with coupon, Alipay, WeChat) and recharge. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest extends BackendTest {
    static final String SCREENS = "com.welrodex.ala.hcholdings.housekeeping.";

    @Before
    public void login() {
        C.login();
    }

    /**
     * The id is sent as a string whatever its type. The wait on the status text also checks that
     * the order loaded in the expected state.
     */
    private static OrderDetailsActivity details(Object id, String status) {
        OrderDetailsActivity a = TestSupport.start(OrderDetailsActivity.class,
                new Intent(MyApp.getInstance(), OrderDetailsActivity.class).putExtra("order_id_key", String.valueOf(id)));
        TestSupport.waitFor("status " + status, () -> status.equals(A.text(a.getWindow().getDecorView(), R.id.textViewStatus)));
        return a;
    }

    /**
     * A detail row is either a plain TextView, whose text is returned, or a layout with a title
     * and a content, joined by one space.
     */
    private static String row(Activity a, int list, int index) {
        View row = ((LinearLayout) a.findViewById(list)).getChildAt(index);
        return row instanceof TextView ? ((TextView) row).getText().toString()
                : A.text(row, R.id.textViewTitle) + " " + A.text(row, R.id.textViewContent);
    }

    /** A new unpaid nurse order (200 yuan) of the seed user. */
    private static int unpaidOrder() {
        // The service time is one day (86400 seconds) from now.
        return A.order(System.currentTimeMillis() / 1000 + 86400, false);
    }

    private static PayDetailsActivity payScreen(Intent intent) {
        PayDetailsActivity pay = TestSupport.open(intent);
        // Waits until the pay info for the 200 yuan order has loaded.
        TestSupport.waitFor("pay info", () -> A.text(pay.getWindow().getDecorView(), R.id.textViewMoneyContent).equals("200.00元"));
        return pay;
    }

    private static Intent next(Activity a, String screen) {
        // A one-element array lets the lambda store the intent it finds. Intents for other screens
        // met on the way are taken off the queue and dropped.
        Intent[] next = new Intent[1];
        TestSupport.waitFor(screen, () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().endsWith(screen));
        return next[0];
    }

    @Test
    public void unpaidOrderIsShownAndCancelled() {
        int id = unpaidOrder();
        OrderDetailsActivity a = details(id, "待支付");
        View root = a.getWindow().getDecorView();
        assertEquals("护工", A.text(root, R.id.textViewTypeName));
        assertEquals("安心家政服务有限公司", A.text(root, R.id.textViewCompany));
        assertEquals("服务项目：护工", row(a, R.id.linearLayoutServerDetails, 0));
        assertEquals("支付信息:", A.text(root, R.id.textViewPayTitle));
        assertEquals("预支付 200.00 元", row(a, R.id.linearLayoutPayDetails, 0));
        assertEquals("合计 200.00 元", row(a, R.id.linearLayoutPayDetails, 2));
        assertEquals("支付订单", A.text(root, R.id.textViewCommit));
        // The first item of the more menu opens the nurse service agreement in a web view.
        a.findViewById(R.id.imageViewMore).performClick();
        ListView more = (ListView) Pay.popup().findViewById(R.id.listView);
        more.performItemClick(more.getChildAt(0), 0, 0); // 服务协议
        Intent agreement = next(a, "WebViewActivity");
        assertEquals("http://backend.example/h5/agreement/nurse", agreement.getStringExtra("url_key"));

        a.findViewById(R.id.buttonNext).performClick(); // 取消订单
        Pay.confirmPopup();
        // Cancelling closes the detail screen, and the backend stores status 7.
        TestSupport.waitFor("the detail closed", a::isFinishing);
        assertEquals(7, Pay.order(id).get("status").getAsInt());
    }

    @Test
    public void doneServiceIsConfirmedThenOffersCommentAndAfterSale() {
        // Status 3 shows as awaiting confirmation. The commit reads complete service and the
        // second button is hidden.
        String id = Pay.orderIn(3);
        OrderDetailsActivity a = details(id, "待确认");
        View root = a.getWindow().getDecorView();
        assertEquals("完成服务", A.text(root, R.id.textViewCommit));
        assertEquals(View.GONE, a.findViewById(R.id.buttonNext).getVisibility());
        // Confirming moves the order to awaiting comment and shows balance as the pay method. The
        // second button then applies for after-sale with type_order.
        a.findViewById(R.id.linearLayoutCommit).performClick();
        TestSupport.waitFor("the confirmed order", () -> A.text(root, R.id.textViewStatus).equals("待评价"));
        assertEquals("评价服务", A.text(root, R.id.textViewCommit));
        assertEquals("支付信息:余额支付", A.text(root, R.id.textViewPayTitle));

        a.findViewById(R.id.buttonNext).performClick(); // 申请售后
        Intent apply = next(a, "ApplyAfterSaleActivity");
        assertEquals("type_order", apply.getStringExtra("type_key"));
        assertEquals(id, apply.getStringExtra("order_id_key"));
    }

    @Test
    public void afterSaleIsCancelled() {
        // Status 5 is in after-sale. Cancelling it returns the order to awaiting confirmation, and
        // the backend then holds no after-sale record.
        String id = Pay.orderIn(5);
        OrderDetailsActivity a = details(id, "售后中");
        View root = a.getWindow().getDecorView();
        assertEquals("查看售后", A.text(root, R.id.textViewCommit));
        a.findViewById(R.id.buttonNext).performClick(); // 取消售后
        Pay.confirmPopup();
        TestSupport.waitFor("the order after the cancel", () -> A.text(root, R.id.textViewStatus).equals("待确认"));
        assertEquals("暂无售后记录", A.post("after/index", Pay.USER + "&order_id=" + id).get("msg").getAsString());
    }

    @Test
    public void paidFromBalanceWithACoupon() {
        int id = unpaidOrder();
        OrderDetailsActivity detail = details(id, "待支付");
        detail.findViewById(R.id.linearLayoutCommit).performClick(); // 支付订单
        PayDetailsActivity pay = payScreen(next(detail, "PayDetailsActivity"));
        View root = pay.getWindow().getDecorView();
        // 200.00 is shown split into its whole part and its decimals.
        assertEquals("200", A.text(root, R.id.textViewMoney1) );
        assertEquals(".00", A.text(root, R.id.textViewMoney2));
        assertEquals("账户余额:1000.00元", A.text(root, R.id.textViewPayAccountContent));
        assertTrue(A.text(root, R.id.textViewContent).startsWith("护工    "));

        // the coupons usable for a 200 yuan nurse order: the new user's 20 off, not the cleaning one
        pay.findViewById(R.id.relativeLayoutCoupon).performClick();
        Intent choose = next(pay, "CouponCard2Activity");
        CouponCard2Activity coupons = TestSupport.open(choose);
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recyclerView);
        TestSupport.waitFor("the coupons", () -> list.getChildCount() == 1);
        assertEquals("新人专享券", A.text(list.getChildAt(0), R.id.textViewReward));
        list.getChildAt(0).performClick();
        assertTrue(coupons.isFinishing());
        // Robolectric does not pass the coupon screen's result back by itself, so the test
        // forwards the coupon screen's result intent to the pay screen.
        shadowOf(pay).receiveResult(choose, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("抵用券20.00元", A.text(root, R.id.textViewCouponContent));
        // 200 less the 20 coupon gives 180.
        assertEquals("180.00元", A.text(root, R.id.textViewMoneyContent));

        pay.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitFor("the pay password", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && C.find(Pay.popup(), EditTextPasswordInputView.class) != null);
        Pay.typePayPassword("123456");
        Intent success = next(pay, "PaySuccessActivity");
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("pay_from_order", success.getStringExtra("pay_from_key"));
        assertTrue(pay.isFinishing());
        assertEquals(1, Pay.order(id).get("status").getAsInt());
        // 1000 less the 180 paid leaves 820, and the order is now status 1.
        assertEquals(820.0, Pay.balance(), 0.001);
        PaySuccessActivity done = TestSupport.open(success);
        assertEquals("实付￥180.00", A.text(done.getWindow().getDecorView(), R.id.success_hint_tv));
    }

    @Test
    public void wrongPayPasswordIsRefused() {
        int id = unpaidOrder();
        PayDetailsActivity pay = payScreen(new Intent(MyApp.getInstance(), PayDetailsActivity.class).putExtra("order_id_key", String.valueOf(id)));
        pay.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitFor("the pay password", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // A wrong password leaves the order at status 0 and the pay button enabled for another
        // try.
        Pay.typePayPassword("654321");
        TestSupport.waitFor("the refusal", () -> "支付密码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.findViewById(R.id.buttonNext).isEnabled());
        assertEquals(0, Pay.order(id).get("status").getAsInt());
    }

    @Test
    public void alipayAndWechatPayOnlyWhenTheyAnswerPaid() throws Exception {
        PayDetailsActivity pay = payScreen(new Intent(MyApp.getInstance(), PayDetailsActivity.class)
                .putExtra("order_id_key", String.valueOf(unpaidOrder())));
        pay.findViewById(R.id.relativeLayoutAlipay).performClick();
        pay.findViewById(R.id.buttonNext).performClick(); // Alipay's stand-in answers cancelled
        // The test waits until the button is enabled again after the first attempt. It then sleeps
        // and idles the looper so that a late result is handled before it checks that no screen
        // was opened.
        TestSupport.waitFor("the payment prepared", () -> pay.findViewById(R.id.buttonNext).isEnabled());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(pay).getNextStartedActivity());

        // The screen treats status 9000 as paid, so the success screen opens with the 200.00 paid.
        PayTask.setNextResultStatus("9000");
        pay.findViewById(R.id.buttonNext).performClick();
        Intent success = next(pay, "PaySuccessActivity");
        assertEquals("200.00", success.getStringExtra("pay_money_key"));

        pay.findViewById(R.id.relativeLayoutWXpay).performClick();
        // WeChat error code 0 counts as paid, and the WeChat result screen shows pay success.
        WXAPIFactory.setNextErrCode(0);
        pay.findViewById(R.id.buttonNext).performClick();
        WXPayEntryActivity wechat = TestSupport.open(next(pay, "WXPayEntryActivity"));
        assertEquals("支付成功", A.text(wechat.getWindow().getDecorView(), R.id.textViewTitle));
    }

    @Test
    public void rechargeNeedsAnAmountAndGoesToWechat() {
        RechargeActivity r = TestSupport.start(RechargeActivity.class);
        // With no amount entered, the recharge is refused by a toast.
        r.findViewById(R.id.buttonNext).performClick();
        assertEquals("充值金额需大于0", ShadowToast.getTextOfLatestToast());

        ((TextView) r.findViewById(R.id.editTextMoney)).setText("50");
        r.findViewById(R.id.relativeLayoutWXpay).performClick();
        WXAPIFactory.setNextErrCode(0);
        r.findViewById(R.id.buttonNext).performClick();
        WXPayEntryActivity wechat = TestSupport.open(next(r, "WXPayEntryActivity"));
        assertEquals("正在跳转到微信支付...", ShadowToast.getTextOfLatestToast());
        assertEquals("支付成功", A.text(wechat.getWindow().getDecorView(), R.id.textViewTitle));
        // The test expects the backend balance to remain 1000 after the WeChat recharge of 50.
        assertEquals(1000.0, Pay.balance(), 0.001);
    }
}
