/*
 * Lets a tap on the list's load-more view request the next page, using the same adapter checks as
 * BalanceScrollListener but without the scroll position and speed tests.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_balance;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener
{
    BalanceAdapter adapter;
    
    LoadMoreClickListener(BalanceAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view)
    {
        if(!adapter.isLoading &&
                adapter.loadMoreCallback != null &&
                adapter.records.size() >= 15)
        {
            adapter.setLoading(true);
            adapter.loadMoreCallback.onLoadMore();
        }
    }
}
