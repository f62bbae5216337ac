/*
 * Load-more hook for StaffListAdapter that asks StaffSelectionActivity to fetch its next page of
 * staff.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

class RetryListener implements StaffListAdapter.LoadMoreListener {

    final StaffSelectionActivity activity;

    RetryListener(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity. loadNextPage();
    }
}
