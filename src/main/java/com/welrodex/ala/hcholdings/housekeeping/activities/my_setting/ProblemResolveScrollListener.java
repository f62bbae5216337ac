/*
 * Scroll listener that asks ProblemResolveAdapter for the next page when the list nears its end
 * during a downward scroll.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ProblemResolveScrollListener extends RecyclerView.OnScrollListener {
    final ProblemResolveAdapter adapter;
    final LinearLayoutManager layoutManager;

    ProblemResolveScrollListener(ProblemResolveAdapter adapter, LinearLayoutManager layoutManager) {

        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // lastVisiblePosition receives the total row count, footer included, and
        // firstVisiblePosition the index of the last visible row.
        adapter.lastVisiblePosition = layoutManager.getItemCount();
        adapter.firstVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // For example, 20 items plus the footer give 21 rows; with row 18 visible, 21 <= 18 + 3
        // holds, so a request fires if the checks below pass.
        if (!adapter.loading && adapter.lastVisiblePosition <= adapter.firstVisiblePosition + adapter.loadThreshold) {


            // Only a downward scroll step of more than 70 pixels counts, and lists with fewer than
            // 15 items never page.
            if (dy > 70 && adapter.loadMoreListener != null && adapter.items.size()>=15) {

                adapter.setLoading(true);
                adapter.loadMoreListener.onLoadMore();
            }
        }
    }
}
