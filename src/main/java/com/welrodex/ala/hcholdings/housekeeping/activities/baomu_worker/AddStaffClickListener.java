/*
 * Click handler on the detail screen that runs an addStaff operation for the shown worker through
 * the activity's staffTask, with an AddStaffSubscriber taking the reply.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffRepo;

class AddStaffClickListener implements View.OnClickListener {
    final BaomuDetailActivity activity;

    AddStaffClickListener(BaomuDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The staff id is sent as a decimal string, for example 42 becomes "42".
        activity.staffTask.execute(
                new AddStaffSubscriber(this),
                new StaffRepo.StaffOperation(StaffRepo.OperationType.addStaff, ""+activity.staffId));

    }
}
