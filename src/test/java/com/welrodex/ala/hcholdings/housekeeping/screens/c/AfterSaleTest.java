/*
 * Tests an after-sale request on a finished order through the screens a user would pass: the
 * order's v2 detail, the after-sale form, then the progress and check screens. Both tests reach a
 * filled form through formWithReason, which finishes the order, waits on the detail and picks the
 * 服务时长不足 reason from a popup. The first test follows a valid request to its progress and check.
 * The second stops the server for the request with C.crashWithServerDown and checks that the form
 * stays as it was.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An after-sale request for a finished order, from its detail screen, then its progress and its check. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest extends BackendTest {

    @Before
    public void login() {
        // Runs before each test: the local login, then the account info C.login waits for.
        C.login();
    }

    @Test
    public void requestsAfterSaleThenShowsItsProgress() throws Exception {
        int id = Shop.doneOrder();
        Activity a = formWithReason(id);
        ((EditText) a.findViewById(R.id.added_info)).setText("太短了");
        // The first description has three characters, under the ten the toast asks for, so this
        // click must be refused.
        a.findViewById(R.id.request_after_sale).performClick();
        assertEquals("问题描述不能少于10个字", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.added_info)).setText("约好三小时，只做了两个小时就走了");
        // The second description has sixteen characters and passes the length rule.
        a.findViewById(R.id.request_after_sale).performClick();
        // C.started consumes the started intents while it looks for one whose class ends in
        // HomeActivity2.
        TestSupport.waitFor("orders", () -> C.started(a, "HomeActivity2"));
        assertEquals(5, Shop.status(id));

        // After the request, the detail's right button must read action_check_after_sale instead
        // of action_comment_service; it opens the progress screen.
        Activity detail5 = C.detailV2(id, RuntimeEnvironment.getApplication().getString(R.string.action_check_after_sale));
        detail5.findViewById(R.id.right_button).performClick();
        Activity progress = Robolectric.buildActivity(CheckAfterSaleProgressActivity.class,
                shadowOf(detail5).getNextStartedActivity()).setup().get();
        TestSupport.waitFor("progress", () -> C.texts(progress.getWindow().getDecorView()).contains("客服审核中"));
        progress.findViewById(R.id.textViewDetails).performClick();
        Activity check = Robolectric.buildActivity(CheckAfterSaleActivity.class, shadowOf(progress).getNextStartedActivity()).setup().get();
        // C.texts joins shown texts with '|', so this match needs the reason and the description
        // in two adjacent shown TextViews, in that order.
        assertTrue(C.texts(check.getWindow().getDecorView()).contains("服务时长不足|约好三小时，只做了两个小时就走了"));
    }

    @Test
    public void noReplyToTheRequestKeepsTheForm() throws Exception {
        Activity a = formWithReason(Shop.doneOrder());
        ((EditText) a.findViewById(R.id.added_info)).setText("约好三小时，只做了两个小时就走了");
        // The server is down only for the click; done holds when the latest dialog stops showing,
        // and any throwable that reached the main thread's handler is returned as crash.
        Throwable crash = C.crashWithServerDown(() -> a.findViewById(R.id.request_after_sale).performClick(),
                () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull("the app crashed", crash);
        // No move to HomeActivity2, no finishing and the typed description still in place: the
        // form must survive the failed call.
        assertFalse(C.started(a, "HomeActivity2"));
        assertFalse(a.isFinishing());
        assertEquals("约好三小时，只做了两个小时就走了", ((EditText) a.findViewById(R.id.added_info)).getText().toString());
    }

    /** The after-sale form of the finished order id, opened from its detail, with the reason 服务时长不足 picked. */
    private static Activity formWithReason(int id) throws Exception {
        // The order is finished first, so its detail opens with action_comment_service on the
        // right button and the after-sale entry on the left.
        Shop.post("order/finish_order", "id", "" + id);
        Activity detail = C.detailV2(id, RuntimeEnvironment.getApplication().getString(R.string.action_comment_service));
        detail.findViewById(R.id.left_button).performClick();
        // The form is built from the intent the detail started, so it gets exactly the extras the
        // detail sends.
        Activity a = Robolectric.buildActivity(AfterSaleActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TestSupport.waitFor("reasons", () -> {
            // Each check of the condition clicks the reason holder again and reads the latest
            // popup, so it holds only once a popup lists 服务时长不足.
            a.findViewById(R.id.select_reason_holder).performClick();
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && C.texts(p.getContentView()).contains("服务时长不足");
        });
        // The popup that passed the check is fetched again; C.viewWithText sends the click to the
        // nearest clickable ancestor of 服务时长不足.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        C.viewWithText(popup.getContentView(), "服务时长不足").performClick();
        return a;
    }
}
