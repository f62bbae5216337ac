/*
 * Starts a refresh from code, showing the spinner itself, since setRefreshing(true) fires no
 * listener, and then calling refreshData.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

class ProblemTypeRefreshRunnable implements Runnable {
    final ProbelmTypeActivity activity;

    ProblemTypeRefreshRunnable(ProbelmTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.refreshData();
    }
}
