/*
 * Forwards the comment adapter's load-more request to the detail activity's loadComments, which
 * fetches the next page.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

class BaomuDetailLoadMoreListener implements CommentAdapter2.CommentLoadMoreListener{
    final BaomuDetailActivity activity;
    BaomuDetailLoadMoreListener(BaomuDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onLoadMore() {
        activity.loadComments();
    }
}
