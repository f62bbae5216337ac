/*
 * First step of a delayed refresh on the address-choosing screen. It shows the spinner and clears
 * list focus, then schedules DelayedSearchTask.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

class DelayedRefreshTask implements Runnable {
    final ChooseAddressActivity activity;
    DelayedRefreshTask(ChooseAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.addressRecyclerView.clearFocus();
        // The fetch itself starts 500 ms after the spinner appears.
        activity.handler.postDelayed(new DelayedSearchTask(DelayedRefreshTask.this), 500);
    }
}
