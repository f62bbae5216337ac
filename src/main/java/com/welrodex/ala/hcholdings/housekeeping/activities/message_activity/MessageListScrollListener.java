/*
 * Triggers load-more while scrolling. On each scroll it stores the item count and last visible
 * position in the adapter. It requests a page only when the adapter is not loading, the end is
 * within prefetchThreshold rows, this scroll moved down more than 70 pixels, a listener is set and
 * there are at least 15 messages.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class MessageListScrollListener extends RecyclerView.OnScrollListener {

    final MessageListAdapter adapter;
    final LinearLayoutManager layoutManager;

    MessageListScrollListener(MessageListAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        adapter.firstVisibleItem = layoutManager.getItemCount();
        adapter.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (!adapter.loading &&
                adapter.firstVisibleItem <= adapter.lastVisibleItem + adapter.prefetchThreshold &&
                dy > 70 && adapter.loadMoreListener != null && adapter.messages.size() >= 15) {
            adapter.setLoading(true);
            adapter.loadMoreListener.onLoadMore();
        }
    }
}
