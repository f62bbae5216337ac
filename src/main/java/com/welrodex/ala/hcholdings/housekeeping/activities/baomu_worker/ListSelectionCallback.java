/*
 * Adapter callback that answers the list's request for more rows by loading the activity's next
 * page.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

class ListSelectionCallback implements BaomuAdapter.LoadMoreListener {

    final BaomuListActivity activity;
    ListSelectionCallback(BaomuListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
