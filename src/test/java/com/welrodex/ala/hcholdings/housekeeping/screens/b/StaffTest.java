package com.welrodex.ala.hcholdings.housekeeping.screens.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection.PickStaffActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection.SearchCriteriaActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection.StaffSelectionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail.WorkerDetailActivity;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Staff selection: search by a hot key, open the worker's detail with comments, pick and order the worker. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {
    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @Before
    public void seed() throws Exception {
        BackendServer.reset();
        B.login();
        B.saveAddress();
    }

    private static String name(RecyclerView rv, int row) {
        return ((TextView) B.row(rv, row).findViewById(R.id.person_name_tv)).getText().toString();
    }

    @Test
    public void hotKeyThenDetailThenPickAndOrder() {
        Intent start = new Intent().setClassName("com.welrodex.ala.hcholdings.housekeeping", StaffSelectionActivity.class.getName())
                .putExtra(StaffSelectionActivity.SERVICE_TYPE_EXTRA, 4);
        StaffSelectionActivity list = Robolectric.buildActivity(StaffSelectionActivity.class, start).setup().get();
        RecyclerView staff = list.findViewById(R.id.staff_list_rv);
        B.until("the staff list", () -> staff.getAdapter().getItemCount() > 1);
        assertEquals("月嫂列表", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());

        B.click(list.findViewById(R.id.search_icon));
        ShadowActivity.IntentForResult req = B.nextForResult(list, SearchCriteriaActivity.class);
        SearchCriteriaActivity search = B.open(req.intent);
        RecyclerView hot = search.findViewById(R.id.hot_key_rv);
        B.until("the hot keys", () -> hot.getAdapter().getItemCount() > 1);
        B.clickRow(hot, 1);
        B.until("the search to close", search::isFinishing);
        shadowOf(list).receiveResult(req.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        B.until("the worker found", () -> staff.getAdapter().getItemCount() == 2 && name(staff, 0).contains("张阿姨"));

        B.clickRow(staff, 0);
        WorkerDetailActivity detail = B.open(B.next(list, WorkerDetailActivity.class));
        RecyclerView comments = detail.findViewById(R.id.recyclerViewComments);
        B.until("the worker's comments", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 1);
        TextView title = detail.findViewById(R.id.textViewToolBarTitle);
        B.until("the worker's detail", () -> title.getText().toString().contains("张阿姨"));
        B.click(detail.findViewById(R.id.buttonSubscribe));
        PickStaffActivity pick = B.open(B.next(detail, PickStaffActivity.class));
        assertTrue(((TextView) pick.findViewById(R.id.person_name_tv)).getText().toString().contains("张阿姨"));
        TextView deposit = pick.findViewById(R.id.total_amount);
        B.until("the service's terms", () -> deposit.getText().toString().contains("500"));
        B.click(pick.findViewById(R.id.order_item6));
        B.click(B.popup().getContentView().findViewById(R.id.confirm_time));
        B.click(pick.findViewById(R.id.ret_address));
        B.chooseAddress(pick);
        B.click(B.byText(pick, "提交订单"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        if (confirm != null && confirm.isShowing()) {
            B.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        B.until("the order to be placed", pick::isFinishing);
        assertTrue(B.next(pick, PayOrderActivity2.class).getIntExtra("order_id_key", 0) > 0);
    }
}
