/*
 * Forwards the comment adapter's load-more callback to the activity, which requests the next page
 * of comments for this staff member.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail;

import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.CommentAdapter2;

class LoadMoreListener implements CommentAdapter2.CommentLoadMoreListener {

    final WorkerDetailActivity activity;

    LoadMoreListener(WorkerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreComments();
    }

}
