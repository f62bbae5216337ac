/*
 * Passes the ProblemTypeAdapter load-more callback on to ProbelmTypeActivity's loadMoreData.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

class ProblemTypeDataListener implements ProblemTypeAdapter.LoadMoreListener {
    final ProbelmTypeActivity activity;

    ProblemTypeDataListener(ProbelmTypeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
       activity.loadMoreData();
    }
}
