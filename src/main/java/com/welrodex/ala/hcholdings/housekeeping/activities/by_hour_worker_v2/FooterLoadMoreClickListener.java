/*
 * Loads more comments when the footer is tapped, under the same three conditions as the scroll
 * trigger: not already loading, a load-more listener set, and at least 15 comments.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.view.View;

class FooterLoadMoreClickListener implements View.OnClickListener {

    private final CommentAdapter adapter;

    FooterLoadMoreClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.loadingMore && adapter.loadMoreListener != null && adapter.comments.size() >= 15) {
            adapter.setLoadingMore(true);
            adapter.loadMoreListener.onLoadMore();
        }
    }
}
