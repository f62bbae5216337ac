package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.CommentActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.EnlargedImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The comment list of a service type (as its intro screen opens it) and a comment's image enlarged. */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest extends BackendTest {

    @Test
    public void listsCommentsAndEnlargesAnImage() throws Exception {
        C.login();
        Activity a = Robolectric.buildActivity(CommentActivity.class,
                C.intentFrom(host -> CommentActivity.start(host, 2, 1))).setup().get();
        View root = a.getWindow().getDecorView();
        TestSupport.waitFor("comments", () -> C.texts(root).contains("打扫得很干净"));
        assertTrue(C.texts(root).contains("全部评论（1）"));
        assertTrue(!C.texts(root).contains("月嫂很专业"));
        GridView images = (GridView) root.findViewById(R.id.comment_item_recycler);
        TestSupport.waitFor("images", () -> images.getChildCount() == 2);
        images.performItemClick(images.getChildAt(1), 1, 1);
        Activity big = Robolectric.buildActivity(EnlargedImageActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("2/2", ((TextView) big.findViewById(R.id.page_indicator)).getText().toString());
    }
}
