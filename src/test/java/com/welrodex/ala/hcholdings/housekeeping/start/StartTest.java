/*
 * Robolectric tests of the launch sequence, driven by AppStart.launch, which runs the app from its
 * launcher intent and returns the activities it started, in order. A first launch goes from the
 * splash to the guide, whose last page leads home and clears the first-launch flag. A later
 * launch, set up through AppPreferences, counts down on the splash and ends on home filled with
 * server data. Backing out of the splash must leave no home start pending.
 */
package com.welrodex.ala.hcholdings.housekeeping.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;

import com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity.GuideActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.splash_activity.SplashCreenActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The start: the splash leads to the guide on a first launch, and to home with the stand-in's data later. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTest {
    @Test
    public void firstLaunchShowsTheGuide() throws Exception {
        // The output goes to a discarded buffer; only the returned list of activities matters
        // here.
        List<Activity> screens = AppStart.launch(false, new PrintStream(new ByteArrayOutputStream()));

        assertEquals(SplashCreenActivity.class, screens.get(0).getClass());
        Activity guide = screens.get(screens.size() - 1);
        assertEquals(GuideActivity.class, guide.getClass());

        // The last page's button leads home and ends the first launch.
        ((ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(2);
        // Idling the main looper lets the pager settle on page 2, so the button's text is visible
        // to texts(), which skips views that are not shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppStart.texts(guide).contains("立即体验"));
        guide.findViewById(R.id.guide_bn_to_main).performClick();
        assertEquals(HomeActivity2.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The click must record the first launch as done, which the later-launch tests otherwise
        // set by hand.
        assertFalse(AppPreferences.isFirstLaunch(guide));
    }

    @Test
    public void laterLaunchCountsDownToHomeFilledFromTheServer() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        List<Activity> screens = AppStart.launch(true, new PrintStream(printed, true, "UTF-8"));

        // Exactly two screens, the splash and home, with no guide in between.
        assertEquals(2, screens.size());
        // The printed lines show the countdown reaching 1 next to the skip label, joined with the
        // " | " separator that texts() uses.
        assertTrue(printed.toString("UTF-8").contains("跳过 | 1"));
        Activity home = screens.get(1);
        assertEquals(HomeActivity2.class, home.getClass());
        // The seed's menu names and a recommended staff member.
        String texts = AppStart.texts(home);
        assertTrue(texts, texts.contains("保洁 | 保姆 | 月嫂 | 育婴师 | 护工 | 搬家"));
        assertTrue(texts, texts.contains("王阿姨"));
    }

    @Test
    public void backingOutOfTheSplashOpensNoHomeLater() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.setFirstLaunchDone(app);
        ActivityController<SplashCreenActivity> c = Robolectric.buildActivity(SplashCreenActivity.class).setup();
        c.get().onBackPressed();
        c.pause().stop().destroy();
        // Empties the queue of activities started before the splash was destroyed, so the
        // assertion below sees only what five more seconds of looper time start.
        while (shadowOf(app).getNextStartedActivity() != null) { // what was started before
        }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
