/*
 * Runnable that switches the activity's refresh layout into its refreshing state when run.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

class StartRefreshRunnable implements Runnable {

    final StaffSelectionActivity activity;

    StartRefreshRunnable(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity. refreshLayout.setRefreshing(true);
    }
}
