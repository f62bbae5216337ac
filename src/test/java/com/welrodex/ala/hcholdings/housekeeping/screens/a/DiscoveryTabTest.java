/*
 * Opens the discovery tab of the v2 home screen and waits for its article list. It then checks
 * that opening an article passes it to the web page screen and raises its read count from 10 to
 * 11.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The discovery tab of home v2: articles, read count, the article page. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabTest extends BackendTest {
    @Test
    public void articleOpensAndCountsRead() {
        HomeActivity2 h = TestSupport.start(HomeActivity2.class);
        h.findViewById(R.id.frameLayoutFind).performClick();
        // The row found inside the wait is kept in a one-element array because a lambda can only
        // capture effectively final locals. This lets the test read and click that row after the
        // wait.
        View[] row = new View[1];
        TestSupport.waitFor("the articles", () -> {
            // The fragment is looked up by its tag on every poll. Either it or its view may still
            // be null while the tab is being attached; the condition is then false and the wait
            // goes on.
            Fragment find = h.getSupportFragmentManager().findFragmentByTag("home_frag3");
            RecyclerView list = find == null || find.getView() == null ? null : (RecyclerView) find.getView().findViewById(R.id.recyclerView);
            row[0] = list != null && list.getChildCount() > 1 ? list.getChildAt(0) : null;
            return row[0] != null && A.text(row[0], R.id.textViewTips1).equals("如何挑选合适的保姆");
        });
        assertEquals("10人看过", A.text(row[0], R.id.textViewLookCount));
        row[0].performClick();
        Intent page = A.waitNext(h);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        HomeBanner banner = (HomeBanner) page.getSerializableExtra(WebviewActivity.BANNER_EXTRA_KEY);
        assertEquals("如何挑选合适的保姆", banner.getTitle());
        // The same row view captured before the click is read again, so the new count of 11 has to
        // appear on that view itself.
        TestSupport.waitFor("the read count", () -> A.text(row[0], R.id.textViewLookCount).equals("11人看过"));
    }
}
