/*
 * Drives the staff-selection screens under Robolectric, in the setting BackendTest.LoggedIn
 * provides. The list is opened with a service type extra and filtered either by an age condition
 * or by a hot key from the search screen. A row leads to a worker's detail, then to the pick
 * screen and an order. staffList and detail are the shared steps: each builds the real activity
 * from the intent its caller sent and returns once a condition on the loaded views holds. Two
 * tests open the nanny detail directly, one of them across a recreation, and every test starts
 * from what seed sets up.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.BaomuDetailActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection.PickStaffActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection.SearchCriteriaActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection.StaffSelectionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail.WorkerDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Staff selection: search by a hot key, open the worker's detail with comments, favourite, pick and order the worker; the nanny's detail. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest extends BackendTest.LoggedIn {
    @Before
    public void seed() {
        B.saveAddress();
    }

    /**
     * Reads the person_name_tv text of the given row; callers match it with contains, so text
     * around the name does not fail them.
     */
    private static String name(RecyclerView rv, int row) {
        return ((TextView) B.row(rv, row).findViewById(R.id.person_name_tv)).getText().toString();
    }

    /** Opens the maternity nurses' list as the home menu does and waits for its rows. */
    private static StaffSelectionActivity staffList() {
        // The component is set by package and class name, with 4 as the service type extra;
        // hotKeyThenDetailThenPickAndOrder checks that this list's title reads 月嫂列表.
        Intent start = new Intent().setClassName("com.welrodex.ala.hcholdings.housekeeping", StaffSelectionActivity.class.getName())
                .putExtra(StaffSelectionActivity.SERVICE_TYPE_EXTRA, 4);
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById.
        StaffSelectionActivity list = Robolectric.buildActivity(StaffSelectionActivity.class, start).setup().get();
        RecyclerView staff = list.findViewById(R.id.staff_list_rv);
        // The filter and search tests read an item count of exactly 2, with the wanted name in row
        // 0, as a single match, so any count above 1 is taken here as a loaded list.
        B.until("the staff list", () -> staff.getAdapter().getItemCount() > 1);
        return list;
    }

    /** Opens the worker in the list's first row and waits for the page to show the worker. */
    private static WorkerDetailActivity detail(StaffSelectionActivity list) {
        // Always row 0, so two calls on one list open two pages for the same worker, which the
        // favourite test relies on.
        B.clickRow(list.findViewById(R.id.staff_list_rv), 0);
        WorkerDetailActivity detail = TestSupport.open(B.next(list, WorkerDetailActivity.class));
        TextView title = detail.findViewById(R.id.textViewToolBarTitle);
        // The toolbar title is empty until the page fills it, so a non-empty title marks the
        // worker as loaded.
        B.until("the worker's detail", () -> title.getText().length() > 0);
        return detail;
    }

    @Test
    public void filterKeepsOnlyTheWorkersOfTheChosenAge() {
        StaffSelectionActivity list = staffList();
        // select_experience holds the age conditions; nothing in it is clicked until its adapter
        // exists.
        RecyclerView ages = list.findViewById(R.id.select_experience);
        B.until("the conditions", () -> ages.getAdapter() != null);
        B.clickRow(ages, 1, R.id.selection_item); // 35岁以下, in place of 不限
        B.click(list.findViewById(R.id.confirm_select));
        RecyclerView staff = list.findViewById(R.id.staff_list_rv);
        // After confirm_select the list must hold exactly 2 items with 陈阿姨 in row 0, the same
        // shape the search test reads as one match.
        B.until("the worker of that age alone", () -> staff.getAdapter().getItemCount() == 2 && name(staff, 0).contains("陈阿姨"));
    }

    @Test
    public void favouriteAWorkerThenAddingAgainIsRefused() {
        StaffSelectionActivity list = staffList();
        // Both pages for the same row-0 worker are opened before any click, so the second click
        // comes from a page loaded before the favourite existed.
        WorkerDetailActivity first = detail(list);
        WorkerDetailActivity second = detail(list);
        B.click(first.findViewById(R.id.imageViewCollection));
        B.until("the favourite to be added", () -> "收藏成功".equals(B.toast()));
        // The second page's icon targets the same worker, so 该服务人员已被收藏 must follow instead of a
        // second success.
        B.click(second.findViewById(R.id.imageViewCollection));
        B.until("the refusal", () -> "该服务人员已被收藏".equals(B.toast()));
    }

    @Test
    public void nannyDetailShowsJobInfoCommentsAndAddsToFavourites() {
        // Opened directly with staff_id 1 and the title extra, not from a list.
        BaomuDetailActivity detail = TestSupport.start(BaomuDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BaomuDetailActivity.class).putExtra("staff_id", 1).putExtra("title_passed_in", "保姆"));
        TextView name = detail.findViewById(R.id.detail_name);
        B.until("the nanny's profile", () -> name.getText().toString().equals("王阿姨"));
        RecyclerView comments = detail.findViewById(R.id.detail_comments);
        B.until("the nanny's comments", () -> comments.getAdapter().getItemCount() > 0);
        TextView count = detail.findViewById(R.id.detail_num_of_comments);
        // The count must be a positive number in brackets: "(3)" or "(12)" match, while "(0)" and
        // "(01)" do not.
        B.until("the comment count", () -> count.getText().toString().matches("\\([1-9]\\d*\\)"));
        B.click(detail.findViewById(R.id.detail_job));
        // Clicking detail_job switches to the job info, recognised by a view showing 8年.
        B.until("the job info", () -> B.shows(detail, "8年"));
        B.click(detail.findViewById(R.id.toolbar_title_right01));
        B.until("the nanny to be added", () -> "添加成功".equals(B.toast()));
        B.click(detail.findViewById(R.id.toolbar_title_right01));
        // This is checked at once, with no condition to wait on, so the refusal must already be
        // the latest toast when the second click returns.
        assertEquals("该工作人员已在收藏夹中", B.toast());
    }

    @Test
    public void nannyDetailShowsTheJobTabAfterRotation() {
        ActivityController<BaomuDetailActivity> shown = Robolectric.buildActivity(BaomuDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), BaomuDetailActivity.class).putExtra("staff_id", 1).putExtra("title_passed_in", "保姆")).setup();
        // Idling the main looper before recreate lets the work queued by the first creation run,
        // so recreation starts from a loaded page.
        ShadowLooper.idleMainLooper();
        shown.recreate(); // as a rotation does
        // Idled again so the recreated activity's queued work runs before the tab is clicked.
        ShadowLooper.idleMainLooper();
        BaomuDetailActivity detail = shown.get();
        B.click(detail.findViewById(R.id.detail_job));
        B.until("the job info", () -> B.shows(detail, "8年"));
        // The fragments are looked up by tag in the recreated activity's manager: jobFragment must
        // be added and shown, basicFragment hidden.
        Fragment job = detail.getSupportFragmentManager().findFragmentByTag("jobFragment");
        assertTrue(job.isAdded());
        assertFalse(job.isHidden());
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("basicFragment").isHidden());
    }

    @Test
    public void hotKeyThenDetailThenPickAndOrder() {
        StaffSelectionActivity list = staffList();
        RecyclerView staff = list.findViewById(R.id.staff_list_rv);
        // The list, opened as the home menu opens it, must carry the 月嫂列表 title and show both
        // toolbar icons.
        assertEquals("月嫂列表", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(list.findViewById(R.id.search_icon).isShown() && list.findViewById(R.id.ret_iv01).isShown());

        B.click(list.findViewById(R.id.search_icon));
        // The search screen is started for a result, and the recorded request is kept so its
        // result can be returned into the list.
        ShadowActivity.IntentForResult req = B.nextForResult(list, SearchCriteriaActivity.class);
        SearchCriteriaActivity search = TestSupport.open(req.intent);
        RecyclerView hot = search.findViewById(R.id.hot_key_rv);
        B.until("the hot keys", () -> hot.getAdapter().getItemCount() > 1);
        // Row 1 exists because a count above 1 was required first, that is, at least two hot keys.
        B.clickRow(hot, 1);
        B.finishInto(list, req, search);
        // Exactly 2 items with 张阿姨 in row 0 are read as the single worker the hot key finds.
        B.until("the worker found", () -> staff.getAdapter().getItemCount() == 2 && name(staff, 0).contains("张阿姨"));

        B.clickRow(staff, 0);
        // Built through an ActivityController, unlike the other pages, so the test can drive this
        // page's lifecycle later.
        org.robolectric.android.controller.ActivityController<WorkerDetailActivity> shown =
                Robolectric.buildActivity(WorkerDetailActivity.class, B.next(list, WorkerDetailActivity.class)).setup();
        WorkerDetailActivity detail = shown.get();
        RecyclerView comments = detail.findViewById(R.id.recyclerViewComments);
        // The null check keeps the condition from throwing while no adapter is set.
        B.until("the worker's comments", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 1);
        TextView title = detail.findViewById(R.id.textViewToolBarTitle);
        B.until("the worker's detail", () -> title.getText().toString().contains("张阿姨"));
        // buttonSubscribe leads to PickStaffActivity, which must name the same worker.
        B.click(detail.findViewById(R.id.buttonSubscribe));
        PickStaffActivity pick = TestSupport.open(B.next(detail, PickStaffActivity.class));
        assertTrue(((TextView) pick.findViewById(R.id.person_name_tv)).getText().toString().contains("张阿姨"));
        TextView deposit = pick.findViewById(R.id.total_amount);
        // total_amount must come to contain 500 before the order is filled in.
        B.until("the service's terms", () -> deposit.getText().toString().contains("500"));
        B.click(pick.findViewById(R.id.order_item6));
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        // The click goes to the parent of the 服务地址 label, the row around it, and not to the label
        // itself.
        B.click((android.view.View) B.byText(pick, "服务地址").getParent());
        B.chooseAddress(pick);
        B.submitOrder(pick);

        title.setText(""); // back on the worker's page, which reloads
        // Pause, stop, restart, start and resume take the page away and back, as returning to it
        // from another screen would.
        shown.pause().stop().restart().start().resume();
        // The title was emptied before the lifecycle calls, so this condition holds only once the
        // page sets it again, not on stale text.
        B.until("the worker's detail again", () -> title.getText().length() > 0);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains 工作经历, ignoring case; exactly one
        // match means the reload left a single such section.
        detail.getWindow().getDecorView().findViewsWithText(found, "工作经历", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
