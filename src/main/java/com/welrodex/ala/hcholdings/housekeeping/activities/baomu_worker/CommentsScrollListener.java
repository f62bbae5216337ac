/*
 * Requests more comments while scrolling down near the end of the list. The adapter field named
 * lastVisiblePosition receives the total item count, and firstVisiblePosition receives the last
 * visible index. A load fires only when nothing is already loading, the count is within
 * loadMoreThreshold of that index, and this scroll step moved more than 70 pixels down. A listener
 * must also be set and at least 15 comments held.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class CommentsScrollListener extends RecyclerView.OnScrollListener {
    final CommentAdapter2 adapter;
    final LinearLayoutManager layoutManager;

    CommentsScrollListener(CommentAdapter2 adapter, LinearLayoutManager layoutManager){
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        adapter.lastVisiblePosition = layoutManager.getItemCount();
        adapter.firstVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (!adapter.loading && adapter.lastVisiblePosition <= (adapter.firstVisiblePosition + adapter.loadMoreThreshold) && dy>70){
            if (adapter.loadMoreListener != null) {
                if (adapter.comments.size() >= 15) {
                    // Loading is set before the request so that further scroll events cannot start
                    // a second one.
                    adapter.setLoading(true);
                    adapter.loadMoreListener.onLoadMore();
                }
            }
        }
    }
}
