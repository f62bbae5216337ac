/*
 * Opens the worker detail screen when a recommendation row is tapped, passing the id and the
 * PickStaffInfo built from that row.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection.PickStaffActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail.WorkerDetailActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;

class WorkerClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final int id;
    final PickStaffActivity.PickStaffInfo staffInfo;

    /**
     * Both values come from the row as it was when bound. A recycled row gets a new listener on
     * its next bind.
     */
    WorkerClickListener(RecommendAdapter adapter, int id, PickStaffActivity.PickStaffInfo staffInfo) {
        this.adapter = adapter;
        this.id = id;
        this.staffInfo = staffInfo;
    }

    @Override
    public void onClick(View v) {
        // The start is skipped unless DialogUtils.checkNetwork allows it for this activity.
        if (DialogUtils.checkNetwork(adapter.activity)) {
            WorkerDetailActivity.startDetail(adapter.activity, id, staffInfo);
        }


    }
}
