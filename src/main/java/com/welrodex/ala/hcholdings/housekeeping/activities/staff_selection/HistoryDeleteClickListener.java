/*
 * Reports a tap on a history row's delete icon to the adapter's listener as onItemDeleted.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class HistoryDeleteClickListener implements View.OnClickListener {
        final SearchHistoryAdapter adapter;
        final SearchHistoryAdapter.HistoryViewHolder holder;

        HistoryDeleteClickListener(SearchHistoryAdapter adapter, SearchHistoryAdapter.HistoryViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }
    @Override
    public void onClick(View v) {
        // holder.position is set in bindHolder, so the string sent is the entry the row currently
        // shows.
        adapter.listener.onItemDeleted(adapter.history.get(holder.position));
    }
}
