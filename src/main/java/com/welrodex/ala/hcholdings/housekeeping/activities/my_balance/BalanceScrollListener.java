/*
 * Decides, on each scroll of the balance record list, whether to ask for the next page. It reads
 * item counts from the LinearLayoutManager into the shared BalanceAdapter fields, then checks the
 * adapter's loading flag, its callback and its record count. If every condition holds it marks the
 * adapter as loading and calls the adapter's loadMoreCallback.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_balance;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class BalanceScrollListener extends RecyclerView.OnScrollListener 
{
    BalanceAdapter adapter;
    LinearLayoutManager layoutManager;

    BalanceScrollListener(BalanceAdapter adapter, LinearLayoutManager layoutManager)
    {
        super();
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);

        // Despite the field names, lastVisibleItem receives the total item count and
        // firstVisibleItem the position of the last visible row. The test below compares these
        // two: with 20 items it passes once the last visible position reaches 20 minus
        // visibleThreshold.
        adapter.lastVisibleItem = layoutManager.getItemCount();
        adapter.firstVisibleItem = layoutManager.findLastVisibleItemPosition();
        
        // Load the next page when scrolling down near the end of a full page of records
        if (!adapter.isLoading &&
                adapter.lastVisibleItem <= adapter.firstVisibleItem + adapter.visibleThreshold && 
                dy > 70 &&
                adapter.loadMoreCallback != null &&
                adapter.records.size() >= 15)
        {
            // BalanceSubscriber calls finishLoading on the adapter after an add-more response and
            // also on error.
            adapter.setLoading(true);
            adapter.loadMoreCallback.onLoadMore();

        }
    }
    
}
