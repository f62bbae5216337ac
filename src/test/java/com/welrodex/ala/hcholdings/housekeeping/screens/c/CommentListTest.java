/*
 * Drives the comment list and the enlarged image screen, each built from the intent its own start
 * method sends from a host activity through C.intentFrom. One test logs in, waits for the comments
 * and opens the second image of a comment. Another checks the company logo on an activity that is
 * only created. The last recreates the enlarged screen and waits until each pager page carries the
 * cache key of its own image.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.CommentActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.EnlargedImageActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The comment list of a service type (as its intro screen opens it) and a comment's image enlarged. */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest extends BackendTest {

    @Test
    public void listsCommentsAndEnlargesAnImage() throws Exception {
        // Only this test logs in; the other two run without C.login.
        C.login();
        Activity a = Robolectric.buildActivity(CommentActivity.class,
                C.intentFrom(host -> CommentActivity.start(host, 2, 1))).setup().get();
        View root = a.getWindow().getDecorView();
        // Besides this text, the header must count one comment and 月嫂很专业 must be absent, so the
        // list holds only the comments for the arguments given.
        TestSupport.waitFor("comments", () -> C.texts(root).contains("打扫得很干净"));
        assertTrue(C.texts(root).contains("全部评论（1）"));
        assertTrue(!C.texts(root).contains("月嫂很专业"));
        GridView images = (GridView) root.findViewById(R.id.comment_item_recycler);
        // Two grid children are required before the click, so position 1 is the second of two
        // images.
        TestSupport.waitFor("images", () -> images.getChildCount() == 2);
        images.performItemClick(images.getChildAt(1), 1, 1);
        // Position 1 of 2 must show as 2/2, the indicator counting from 1.
        Activity big = Robolectric.buildActivity(EnlargedImageActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("2/2", ((TextView) big.findViewById(R.id.page_indicator)).getText().toString());
    }

    @Test
    public void companyLogoIsShownWhenItComesBeforeTheFirstLayout() {
        // create() only, with no start, resume or layout, so the logo's delay runs out before any
        // first layout.
        Activity a = Robolectric.buildActivity(CommentActivity.class,
                C.intentFrom(host -> CommentActivity.start(host, 2, 1))).create().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the logo's delay, with no layout yet
        assertTrue(((ImageView) a.findViewById(R.id.coment_company_icon)).getDrawable() != null);
    }

    @Test
    public void enlargedImagesComeBackAfterRotation() {
        // Two images, opened at index 1.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://backend.example/img/comment/1.png",
                "http://backend.example/img/comment/2.png"));
        ActivityController<EnlargedImageActivity> shown = Robolectric.buildActivity(EnlargedImageActivity.class,
                C.intentFrom(host -> EnlargedImageActivity.start(host, urls, 1))).setup();
        shown.recreate(); // as a rotation does
        // The recreated activity's queued work runs before its views are read.
        ShadowLooper.idleMainLooper();
        EnlargedImageActivity big = shown.get();
        assertEquals("2/2", ((TextView) big.findViewById(R.id.page_indicator)).getText().toString());
        ViewPager pager = (ViewPager) big.findViewById(R.id.images_vp);
        // Index 1 must survive recreation, both in the pager and in the 2/2 indicator.
        assertEquals(1, pager.getCurrentItem());
        // The expected keys for both urls go in a set, so the order of the pages does not matter.
        Set<Object> expected = new HashSet<>(Arrays.asList(ImageUtils2.cacheKey(urls.get(0)), ImageUtils2.cacheKey(urls.get(1))));
        TestSupport.waitFor("each page's image", () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // Picasso hands them over after a short delay
            Set<Object> keys = new HashSet<>();
            // Each page's guide_iv tag under image_cache_key goes into the set; a page with no tag
            // adds null and the sets differ.
            for (int i = 0; i < pager.getChildCount(); i++) {
                keys.add(pager.getChildAt(i).findViewById(R.id.guide_iv).getTag(R.id.image_cache_key));
            }
            return keys.equals(expected);
        });
    }
}
