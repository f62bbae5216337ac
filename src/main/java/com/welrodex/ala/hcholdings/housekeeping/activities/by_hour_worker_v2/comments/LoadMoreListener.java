/*
 * Adapter callback that forwards each load-more request to CommentsFragment.loadMore, which
 * fetches the page held in the fragment's page field.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.comments;

import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.CommentAdapter2;

class LoadMoreListener implements CommentAdapter2.CommentLoadMoreListener {
    final CommentsFragment fragment;

    LoadMoreListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }
}
