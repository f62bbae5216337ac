/*
 * Robolectric tests of OrdersActivity, the order list, and CancelOrderActivity. Each test makes
 * its order through Shop and waits for the list to load, then taps rows and buttons by their
 * visible text. The activity each tap starts is checked by name, and the backend status shows that
 * a cancel or a comment actually took effect. The after-sale and comment screens are built from
 * the intents the list started and driven to their end.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity.CancelOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity.OrdersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My orders: the list with each order's status, cancelling an unpaid one, after-sale and comment for a done one. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends BackendTest {

    @Before
    public void login() {
        C.login();
    }

    @Test
    public void listsOrdersAndCancelsAnUnpaidOne() throws Exception {
        int id = Shop.order(2, System.currentTimeMillis() / 1000 + 86400);
        // The order number sits inside pay_info in the detail reply, and that is the form the list
        // shows after 订单号：.
        JsonObject detail = Shop.detail(id).getAsJsonObject("pay_info");
        Activity a = Robolectric.buildActivity(OrdersActivity.class, C.intentFrom(OrdersActivity::start)).setup().get();
        View root = a.getWindow().getDecorView();
        TestSupport.waitFor("orders", () -> C.texts(root).contains("订单号：" + detail.get("order_no").getAsString()));
        assertTrue(C.texts(root).contains("待支付"));
        // The row is found by its order-number text, so this tap lands on the order just created.
        C.viewWithText(root, "订单号：" + detail.get("order_no").getAsString()).performClick();
        assertTrue(C.started(a, "OrderDetailActivity"));
        C.viewWithText(root, "支付订单").performClick();
        // The pay button leads to PrePayActivity only after its data has loaded, hence the wait
        // rather than a direct check.
        TestSupport.waitFor("the pre-pay screen", () -> C.started(a, "PrePayActivity"));
        C.viewWithText(root, "取消订单").performClick();
        C.confirm();
        TestSupport.waitFor("cancelled", () -> Shop.status(id) == 7);
        // The backend's status 7 is awaited first, then the list's own refresh to 已取消.
        TestSupport.waitFor("list refreshed", () -> C.texts(root).contains("已取消"));
    }

    @Test
    public void cancelScreenLinksToTheAccount() {
        // CancelOrderActivity is built with no intent, so its account link works without any
        // order.
        Activity a = Robolectric.buildActivity(CancelOrderActivity.class).setup().get();
        C.viewWithText(a.getWindow().getDecorView(), "我的账号").performClick();
        assertTrue(C.started(a, "AccountActivity"));
    }

    @Test
    public void doneOrderOffersAfterSaleAndComment() throws Exception {
        int id = Shop.doneOrder();
        Activity a = Robolectric.buildActivity(OrdersActivity.class, C.intentFrom(OrdersActivity::start)).setup().get();
        View root = a.getWindow().getDecorView();
        // 申请售后 is shown only for a done order, so its appearance means the list has loaded that
        // order.
        TestSupport.waitFor("orders", () -> C.texts(root).contains("申请售后"));
        C.viewWithText(root, "申请售后").performClick();
        Activity after = Robolectric.buildActivity(AfterSaleActivity.class, C.next(a, "AfterSaleActivity")).setup().get();
        // each tap before the reasons arrive toasts 数据加载中，请稍后再试; the first one after opens their list
        TestSupport.waitFor("reasons", () -> {
            ShadowToast.reset();
            after.findViewById(R.id.select_reason_holder).performClick();
            return ShadowToast.shownToastCount() == 0;
        });
        // The list passes the order id as a string extra, so it is compared with the int turned
        // into a string.
        assertEquals("" + id, after.getIntent().getStringExtra("order_id"));
        C.viewWithText(root, "评价服务").performClick();
        Activity comment = Robolectric.buildActivity(CommentOrderActivity.class, C.next(a, "CommentOrderActivity")).setup().get();
        ((TextView) comment.findViewById(R.id.editTextSubmit)).setText("好");
        comment.findViewById(R.id.add_order_comment).performClick();
        C.confirm();
        // Status 8 is commented, reached only after the confirm dialog is accepted.
        TestSupport.waitFor("commented", () -> Shop.status(id) == 8);
    }
}
