/*
 * Click handler on the detail screen that runs an addStaff operation for the shown worker through
 * the activity's staffTask, with an AddStaffButtonSubscriber taking the reply.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffRepo;

class AddStaffButtonListener implements View.OnClickListener {
    final BaomuDetailActivity activity;

    AddStaffButtonListener(BaomuDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The staff id becomes a string by concatenation, for example 42 becomes "42".
        activity.staffTask.execute(
                new AddStaffButtonSubscriber(this),
                new StaffRepo.StaffOperation( StaffRepo.OperationType.addStaff, ""+activity.staffId));
    }
}
