/*
 * Requests the next page of message groups when the list is scrolled down close to its end.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ScrollLoadMoreListener extends RecyclerView.OnScrollListener{

    final MessageAdapter adapter;

    final LinearLayoutManager layoutManager;

    ScrollLoadMoreListener(MessageAdapter adapter,LinearLayoutManager layoutManager){
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // lastVisibleItem receives the total row count, footer included, and firstVisibleItem
        // receives the last visible position.
        adapter.lastVisibleItem = layoutManager.getItemCount();
        adapter.firstVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Loading starts only when no load is running, the view is within prefetchCount rows of
        // the end and the list moved down more than 70 pixels in this step. Example: with 21 rows
        // and position 18 visible, 21 <= 18 + 3 passes.
        if (adapter.isLoading == false && adapter.lastVisibleItem <= adapter.firstVisibleItem + adapter.prefetchCount && dy > 70) {
            if (adapter.loadMoreListener != null && adapter.messages.size() >= 15) {
                adapter.setLoading(true);
                adapter.loadMoreListener.onLoadMore();
            }
        }
    }
}
