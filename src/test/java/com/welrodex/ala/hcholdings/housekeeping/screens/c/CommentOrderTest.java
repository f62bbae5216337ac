/*
 * Tests the comment screen for a finished order. open builds it with an AddedInfo taken from the
 * order's company cover image, and lastComment reads what Shop returns for comments. One test
 * sends a score and an image and expects the static selected-image list emptied. Another checks
 * the empty-text toast and the confirmation asked when no image is added. The last stops the
 * server during the send and expects the screen kept.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ImageItem;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.SelectedImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Commenting a finished order: score, text and images; without images after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class CommentOrderTest extends BackendTest {

    @Before
    public void login() {
        C.login();
    }

    private Activity open(int id) throws Exception {
        // The order is finished before the screen opens, as the class's comments are made on
        // finished orders.
        Shop.post("order/finish_order", "id", "" + id);
        // The AddedInfo takes company_info's cover_image from the order's detail, then 2, the id,
        // 0 and 保洁.
        CommentOrderActivity.AddedInfo info = new CommentOrderActivity.AddedInfo(
                Shop.detail(id).getAsJsonObject("company_info").get("cover_image").getAsString(), 2, id, 0, "保洁");
        return Robolectric.buildActivity(CommentOrderActivity.class,
                C.intentFrom(host -> CommentOrderActivity.startWithInfo(host, info))).setup().get();
    }

    private static JsonObject lastComment() throws Exception {
        // The first entry of page 1's data array is taken as the comment just written.
        return Shop.post("comment/index", "p", "1").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void commentsWithScoreAndImage() throws Exception {
        int id = Shop.doneOrder();
        Activity a = open(id);
        ((ViewGroup) a.findViewById(R.id.comment_score)).getChildAt(3).performClick();
        ((EditText) a.findViewById(R.id.editTextSubmit)).setText("阿姨很仔细");
        // An 8 by 8 bitmap goes straight into SelectedImages.images, a static list the sent
        // comment must take its one image from.
        ImageItem image = new ImageItem();
        image.setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        SelectedImages.images.add(image);
        a.findViewById(R.id.add_order_comment).performClick();
        TestSupport.waitFor("comment result", () -> C.started(a, "OrderCommentResultActivity"));
        assertEquals(8, Shop.status(id));
        JsonObject c = lastComment();
        assertEquals("阿姨很仔细", c.get("comment").getAsString());
        // The click on index 3 of comment_score, the fourth child, must be stored as score "4".
        assertEquals("4", c.get("score").getAsString());
        assertEquals(1, c.getAsJsonArray("image").size());
        // The static list must be empty after the send, or its image would carry into later tests.
        assertEquals(0, SelectedImages.images.size());
    }

    @Test
    public void commentWithoutImageAsksFirstAndNeedsText() throws Exception {
        int id = Shop.doneOrder();
        Activity a = open(id);
        a.findViewById(R.id.add_order_comment).performClick();
        // With empty text the click must raise 评论内容不能为空.
        assertEquals("评论内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.editTextSubmit)).setText("好");
        a.findViewById(R.id.add_order_comment).performClick();
        // With no image the send asks for a confirmation first; C.confirm clicks the positive
        // button of the latest dialog.
        C.confirm();
        TestSupport.waitFor("comment result", () -> C.started(a, "OrderCommentResultActivity"));
        // No score child was clicked, so "5" is the score the screen sends by default.
        assertEquals("5", lastComment().get("score").getAsString());
    }

    @Test
    public void noReplyToTheCommentKeepsTheScreen() throws Exception {
        int id = Shop.doneOrder();
        Activity a = open(id);
        ((EditText) a.findViewById(R.id.editTextSubmit)).setText("好");
        // Both the click and the confirmation run while the server is down; done holds once the
        // latest dialog is no longer showing.
        Throwable crash = C.crashWithServerDown(() -> {
            a.findViewById(R.id.add_order_comment).performClick();
            C.confirm();
        }, () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull("the app crashed", crash);
        // No result screen, no finishing and the text still 好: the screen must stay usable after
        // the failed send.
        assertFalse(C.started(a, "OrderCommentResultActivity"));
        assertFalse(a.isFinishing());
        assertEquals("好", ((EditText) a.findViewById(R.id.editTextSubmit)).getText().toString());
    }
}
