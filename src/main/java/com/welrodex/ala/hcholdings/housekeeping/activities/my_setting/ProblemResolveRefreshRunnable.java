/*
 * Starts a refresh from code. It shows the spinner itself, because setRefreshing(true) does not
 * fire the refresh listener, and then calls refreshData.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

class ProblemResolveRefreshRunnable implements Runnable {
    final ProbelmResolveActivity activity;

    ProblemResolveRefreshRunnable(ProbelmResolveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.refreshData();
    }
}
