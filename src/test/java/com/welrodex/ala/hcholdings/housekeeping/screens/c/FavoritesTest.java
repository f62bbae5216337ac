/*
 * Robolectric tests that favourite staff through Shop's HTTP calls, then open FavoritesActivity
 * and read the texts under its window. Each test logs in first and builds the activity with
 * setup(), so it runs through to resumed before any check. TestSupport.waitFor polls each check
 * because the list loads asynchronously. Results are checked on screen and, where it matters, in
 * the backend's own list.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.FavoritesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The favourite staff list, its tabs by kind of staff, and removing one from it. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends BackendTest {

    @Before
    public void login() {
        C.login();
    }

    @Test
    public void listsAndRemovesAFavorite() throws Exception {
        // Staff id 1 is the one shown as 王阿姨, and adding it before the activity is built means the
        // very first load already contains that row.
        Shop.post("collect/add", "staff_id", "1");
        Activity a = Robolectric.buildActivity(FavoritesActivity.class, C.intentFrom(FavoritesActivity::start)).setup().get();
        TestSupport.waitFor("favourites", () -> C.texts(a.getWindow().getDecorView()).contains("王阿姨"));
        // findViewById returns the first match under the root, so with a single favourite this is
        // that row's delete control.
        a.getWindow().getDecorView().findViewById(R.id.rv_delete_holder).performClick();
        TestSupport.waitFor("removed", () -> !C.texts(a.getWindow().getDecorView()).contains("王阿姨"));
        // The screen alone could hide the row without removing it, so the backend's list for page
        // 1 and job type 0 must also come back empty.
        assertEquals(0, Shop.post("collect/index", "p", "1", "job_type", "0").getAsJsonArray("data").size());
    }

    @Test
    @Config(qualifiers = "h1200dp") // room for two rows
    public void showsOneKindOfStaffPerTab() throws Exception {
        Shop.post("collect/add", "staff_id", "1"); // 王阿姨, nanny
        Shop.post("collect/add", "staff_id", "3"); // 张阿姨, maternity nurse
        Activity a = Robolectric.buildActivity(FavoritesActivity.class, C.intentFrom(FavoritesActivity::start)).setup().get();
        View root = a.getWindow().getDecorView();
        // Both names must be shown before the tab is switched, otherwise the later absence of 王阿姨
        // would prove nothing.
        TestSupport.waitFor("favourites", () -> C.texts(root).contains("王阿姨") && C.texts(root).contains("张阿姨"));
        a.findViewById(R.id.linearLayoutTitle).performClick();
        // The tab choices live in a popup, which Robolectric records on the application rather
        // than in the activity's view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.linearLayoutYuesao).performClick();
        TestSupport.waitFor("maternity nurses", () -> C.texts(root).contains("张阿姨") && !C.texts(root).contains("王阿姨"));
    }
}
