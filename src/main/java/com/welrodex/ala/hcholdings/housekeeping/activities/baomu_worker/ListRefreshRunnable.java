/*
 * Runnable that turns the refresh spinner on and then reloads the first page, because a refresh
 * started from code does not show the spinner the way a swipe does.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

class ListRefreshRunnable implements Runnable{
    final BaomuListActivity activity;
    ListRefreshRunnable(BaomuListActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.refreshFirstPage();
    }
}
