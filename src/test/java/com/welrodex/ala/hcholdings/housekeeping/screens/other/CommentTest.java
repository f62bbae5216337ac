/*
 * Tests the order comment screen and the image preview against the backend. commentOn starts the
 * comment screen for an order with the extras it reads, and star reads which drawable resource a
 * star image was set from. tapCell clicks a grid cell directly, and image writes a small file into
 * the cache to be picked as if from the album. The main test sets a score, adds and removes
 * images, submits, and reads the stored comment back from the backend. The other tests cover a
 * refused submit and paging through the preview.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.CommentPreviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.NewChooseImageActivity;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.SubmitCommitActivity;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.screens.a.A;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A comment on an order with stars and images (multipart), and the image preview. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends BackendTest.LoggedIn {

    static SubmitCommitActivity commentOn(int orderId) {
        // order_id_key is passed as a string. The type extra becomes the top title of the screen.
        Intent i = new Intent(MyApp.getInstance(), SubmitCommitActivity.class).putExtra("order_id_key", String.valueOf(orderId))
                .putExtra("order_type_key", "保洁").putExtra("add_time_key", "2026-12-01 09:00")
                .putExtra("coverImage_key", "http://backend.example/img/service/clock_worker.png");
        return TestSupport.start(SubmitCommitActivity.class, i);
    }

    static int star(Activity a, int id) {
        // Robolectric's drawable shadow returns the resource id the drawable was created from,
        // which tells a selected star from an unselected one.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the grid's cell at position (its own click listener, as a tap would). */
    static void tapCell(GridView grid, int position) {
        // A fresh cell is built without a recycled view, so this relies on the adapter putting a
        // click listener on each cell. The GridView's item listener is never called.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    static File image(String name) throws Exception {
        // The file holds plain text bytes, not image data, and only its path is handed to the
        // screen.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), ("image " + name).getBytes());
        return f;
    }

    @Test
    public void commentWithStarsAndImages() throws Exception {
        // The first order with status 4 is taken as one that may be commented on.
        int orderId = A.post("order/order_list", "mobile=" + TestSupport.SEED_MOBILE + "&status=4")
                .getAsJsonObject("data").getAsJsonArray("order").get(0).getAsJsonObject().get("id").getAsInt();
        SubmitCommitActivity a = commentOn(orderId);
        assertEquals("发表评价", A.text(a.getWindow().getDecorView(), R.id.textViewToolbarTitle));
        assertEquals("保洁", A.text(a.getWindow().getDecorView(), R.id.textViewTopTitle));
        // Tapping the fourth star selects it and leaves the fifth unselected, and the score stored
        // is 4.
        a.findViewById(R.id.imageViewStar4).performClick();
        assertEquals(R.mipmap.activity_comment_item_star_select, star(a, R.id.imageViewStar4));
        assertEquals(R.mipmap.activity_comment_item_star_unselect, star(a, R.id.imageViewStar5));

        // three pictures from the album, then the first one taken out again
        GridView grid = (GridView) a.findViewById(R.id.gridView);
        tapCell(grid, 0);
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(NewChooseImageActivity.class.getName(), album.intent.getComponent().getClassName());
        // The album is opened for a result and allows up to 9 images.
        assertEquals(9, album.intent.getIntExtra("chooseCount_key", 0));
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(image("a.jpg").getPath(), image("b.jpg").getPath(), image("c.jpg").getPath()));
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectImagePaths_key", paths));
        // The grid holds the three images plus one extra cell, so its count is 4.
        assertEquals(4, grid.getAdapter().getCount());
        // Tapping an image cell shows a popup. Confirming it removes that image and leaves 3
        // cells, which are 2 images and the extra cell, so the stored comment has 2 images.
        tapCell(grid, 0);
        TestSupport.waitFor("the image", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textViewConfirm).performClick();
        assertEquals(3, grid.getAdapter().getCount());

        ((TextView) a.findViewById(R.id.editTextContent)).setText("阿姨很细心");
        a.findViewById(R.id.buttonNext).performClick();
        // The success toast is waited for before checking that the screen finishes.
        TestSupport.waitFor("评价成功", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        JsonObject comment = A.post("comment/index", "p=1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("阿姨很细心", comment.get("comment").getAsString());
        assertEquals("4", comment.get("score").getAsString());
        assertEquals(2, comment.getAsJsonArray("image").size());
    }

    @Test
    public void anOrderNotDoneIsRefused() {
        // An unpaid order set a day ahead is not in a state to be commented on, so the backend
        // refuses the comment.
        int orderId = A.order(System.currentTimeMillis() / 1000 + 86400, false);
        SubmitCommitActivity a = commentOn(orderId);
        a.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitFor("the refusal", () -> "该订单暂不能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // A popup must have been shown during the submit, or getLatestPopupWindow would return
        // null and this line would throw. After the refusal that popup is closed.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void previewPagesThroughImages() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://backend.example/img/comment/1.png",
                "http://backend.example/img/comment/2.png", "http://backend.example/img/comment/3.png"));
        CommentPreviewActivity a = TestSupport.start(CommentPreviewActivity.class, new Intent(MyApp.getInstance(), CommentPreviewActivity.class)
                .putStringArrayListExtra("urls_key", urls).putExtra("select_position_key", 1));
        assertEquals("2/3", A.text(a.getWindow().getDecorView(), R.id.textViewTips));
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // Moving the pager updates the tips at once, so index 2 reads 3/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", A.text(a.getWindow().getDecorView(), R.id.textViewTips));
        TestSupport.waitFor("the images", () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // Picasso hands them over after a short delay
            // Each check idles the main looper, then requires every page child to hold a drawable
            // and requires exactly 3 children.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((ImageView) pager.getChildAt(i)).getDrawable() == null) {
                    return false;
                }
            }
            return pager.getChildCount() == 3;
        });
        a.findViewById(R.id.imageViewBack).performClick();
        assertTrue(a.isFinishing());
    }
}
