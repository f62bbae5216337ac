/*
 * Starts loading more comments when the user scrolls down near the end of the list, sharing the
 * adapter's loading flag with the footer tap path.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class CommentScrollListener extends RecyclerView.OnScrollListener {
    private final CommentAdapter adapter;
    private final LinearLayoutManager layoutManager;

    CommentScrollListener(CommentAdapter commentAdapter, LinearLayoutManager llm) {
        this.adapter = commentAdapter;
        this.layoutManager = llm;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        adapter.lastVisiblePosition = layoutManager.getItemCount();
        adapter.firstVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // Fires when item count ≤ last visible index + 3 and this scroll moved down more than 70
        // px: with 20 comments there are 21 rows, so showing index 18 gives 21 ≤ 21 and loading
        // starts.
        if (!adapter.loadingMore && (adapter.lastVisiblePosition <= adapter.firstVisiblePosition + adapter.preloadThreshold) && dy > 70 && adapter.loadMoreListener != null && adapter.comments.size() >= 15) {
            adapter.setLoadingMore(true);
            adapter.loadMoreListener.onLoadMore();
        }
    }
}
