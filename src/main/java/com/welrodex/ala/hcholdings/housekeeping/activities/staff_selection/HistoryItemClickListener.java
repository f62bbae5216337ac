/*
 * Reports a tap anywhere on a history row to the adapter's listener as onItemSelected, passing
 * that row's string.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {

        final SearchHistoryAdapter adapter;
        final SearchHistoryAdapter.HistoryViewHolder holder;

        HistoryItemClickListener(SearchHistoryAdapter adapter, SearchHistoryAdapter.HistoryViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }
        @Override
        public void onClick(View v) {
            // Reads the position stored at bind time rather than the clicked view, because this
            // listener stays with a holder that gets recycled.
            adapter.listener.onItemSelected(adapter.history.get(holder.position));
        }
    }
