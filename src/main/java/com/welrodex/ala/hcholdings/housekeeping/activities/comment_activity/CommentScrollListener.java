/*
 * Requests the next page of comments when a downward scroll brings the end of the list near,
 * provided the same guards as the footer tap are met.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class CommentScrollListener extends RecyclerView.OnScrollListener {

    final CommentAdapter adapter;
    final LinearLayoutManager layoutManager;

    CommentScrollListener(CommentAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // This is the total item count, footer included, not a visible position.
        adapter.firstVisibleItem = layoutManager.getItemCount();
        adapter.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // The trigger needs three things: no load is pending, the item count is within
        // preloadThreshold of the last visible position, and this scroll step moved down by more
        // than 70 pixels. For example, with 16 comments (17 items), an 80-pixel downward step with
        // position 14 visible passes, because 17 <= 14 + 3.
        if (!adapter.loading &&
                adapter.firstVisibleItem <= adapter.lastVisibleItem + adapter.preloadThreshold &&
                dy > 70) {
            if (adapter.loadMoreListener != null && adapter.comments.size() >= 15) {
                // The loading flag is set before onLoadMore is called, so the scroll events that
                // follow during the request are ignored.
                adapter.setLoading(true);
                adapter.loadMoreListener.onLoadMore();
            }
        }
    }
}
