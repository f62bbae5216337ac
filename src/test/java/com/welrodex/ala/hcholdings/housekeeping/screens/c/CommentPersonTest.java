/*
 * Comments the staff member of a finished order and follows the result screen back to the orders.
 * The order is made with chose_staff 1 and finished, then its id goes as a string into
 * CommentPersonData with 3.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.OrderCommentResultActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_person.CommentPersonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Commenting the nanny of a finished order, then the comment result screen. */
@RunWith(RobolectricTestRunner.class)
public class CommentPersonTest extends BackendTest {

    @Before
    public void login() {
        C.login();
    }

    @Test
    public void commentsTheStaffOfAnOrder() throws Exception {
        int id = Shop.doneOrder(3, "chose_staff", "1");
        Shop.post("order/finish_order", "id", "" + id);
        Activity a = Robolectric.buildActivity(CommentPersonActivity.class, C.intentFrom(host ->
                CommentPersonActivity.start(host, new CommentPersonActivity.CommentPersonData(id + "", 3)))).setup().get();
        // 王阿姨 in any shown text marks the staff as loaded.
        TestSupport.waitFor("staff", () -> C.texts(a.getWindow().getDecorView()).contains("王阿姨"));
        ((ViewGroup) a.findViewById(R.id.comment_person_score)).getChildAt(4).performClick();
        ((EditText) a.findViewById(R.id.added_info)).setText("做饭好吃");
        // The fifth child, index 4 of comment_person_score, was clicked before the send.
        a.findViewById(R.id.add_comment).performClick();
        // A one-element array lets the lambda hand out the intent; C.next consumes intents as it
        // scans, so the one it finds must be kept in the same check.
        android.content.Intent[] result = new android.content.Intent[1];
        TestSupport.waitFor("result", () -> (result[0] = C.next(a, "OrderCommentResultActivity")) != null);
        assertEquals(8, Shop.status(id));
        Activity done = Robolectric.buildActivity(OrderCommentResultActivity.class, result[0]).setup().get();
        done.findViewById(R.id.comment_suc_jump).performClick();
        // getBooleanExtra defaults to false, so a missing TO_ORDERS_EXTRA fails the same as a
        // false one.
        assertTrue(C.next(done, "HomeActivity2").getBooleanExtra(HomeActivity2.TO_ORDERS_EXTRA, false));
    }
}
