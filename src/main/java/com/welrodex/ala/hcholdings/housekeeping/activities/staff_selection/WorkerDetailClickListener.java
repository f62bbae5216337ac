/*
 * Click listener built per staff row: it holds the adapter, the row position and that row's
 * PickStaffInfo, and opens WorkerDetailActivity with the adapter's context, the position and the
 * info. The values are fixed at construction, so a reused row needs a new listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail.WorkerDetailActivity;

class WorkerDetailClickListener implements View.OnClickListener {

    final StaffListAdapter adapter;
    final int position;
    final PickStaffActivity.PickStaffInfo staffInfo;

    WorkerDetailClickListener(StaffListAdapter adapter, int position, PickStaffActivity.PickStaffInfo staffInfo) {
        this.adapter = adapter;
        this.position = position;
        this.staffInfo = staffInfo;
    }

    @Override
    public void onClick(View v) {
        WorkerDetailActivity.startDetail(adapter.context, position, staffInfo);
    }
}
