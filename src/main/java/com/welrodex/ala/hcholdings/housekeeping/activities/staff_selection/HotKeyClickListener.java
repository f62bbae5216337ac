/*
 * Row click listener for HotKeyAdapter that reads the keyword at the holder's last bound position
 * from the adapter's current list and passes it to onKeywordSelected.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class HotKeyClickListener implements View.OnClickListener {

    final HotKeyAdapter adapter;
    final HotKeyAdapter.HotKeyViewHolder holder;

    HotKeyClickListener(HotKeyAdapter adapter, HotKeyAdapter.HotKeyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.keywordListener.onKeywordSelected(adapter.keywords.get(holder.position));
    }
}
