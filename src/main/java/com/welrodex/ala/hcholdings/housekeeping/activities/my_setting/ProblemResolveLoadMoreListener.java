/*
 * Passes the adapter's load-more callback on to the activity's loadMoreData.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

class ProblemResolveLoadMoreListener implements ProblemResolveAdapter.LoadMoreListener {
    final ProbelmResolveActivity activity;

    ProblemResolveLoadMoreListener(ProbelmResolveActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreData();
    }
}
